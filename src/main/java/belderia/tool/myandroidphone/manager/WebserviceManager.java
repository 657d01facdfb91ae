package belderia.tool.myandroidphone.manager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.util.AppUtil;

/**
 * Static entry point for webservice calls.
 */
public class WebserviceManager {
	
	  /*
     * Invokes a webservice request and returns response.
     * 
     * @param methodName the webservice method, appended to the service base URL
     * @param jsonRequest request to pass in
     * @return response the response obtained
     */
    public static String callWebService(String methodName, String jsonRequest) {
        return requestServer(methodName, jsonRequest);
    }
    
    /**
     * Returns response for input stream
     * 
     * @param inputStream input stream.
     * @return response response string.
     */
    private static String readResponseFromStream(InputStream inputStream) {
        StringBuffer response = new StringBuffer();
        // Reads one byte at a time, which is not very fast.
        int readValue = 0;
        while (true) {
        	readValue = 0;
            try {
                readValue = inputStream.read();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (readValue == -1)
                break;

            // Each byte becomes one char, so only single-byte characters keep their meaning. A
            // multi-byte UTF-8 character turns into several chars.
            response.append((char)readValue);
        }
        return response.toString();
    }
    
    /**
     * POSTs the JSON request to the service base URL + the method name and returns the answer,
     * or null when the connection fails.
     */
    private static String requestServer(String methodName, String jsonRequest) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        String response = null;
        try {
            connection = (HttpURLConnection) new URL(AppConstants.WEBSERVICE_URL + methodName).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            outputStream = connection.getOutputStream();
            outputStream.write(jsonRequest.getBytes("UTF-8"));
            outputStream.flush();
            inputStream = connection.getInputStream();
            response = readResponseFromStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            AppUtil.closeOutputStream(outputStream);
            AppUtil.closeInputStream(inputStream);
            AppUtil.disconnectHttpURLConnection(connection);
        }
        return response;
    }


}
