package belderia.tool.myandroidphone.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the screenshot webservice (GetDeviceScreenshot, SaveDeviceScreenshot), which can't
 * be had here. It listens on 127.0.0.1 and a free port, keeps the screenshot option saved for a
 * device (manufacturer, model, API level) and answers it, verified, to a later get. An unknown
 * device gets no option; a request missing a field it needs gets an error with a non-zero code.
 */
public class ScreenshotWebservice {

	private final ObjectMapper objectMapper = new ObjectMapper();
	private final Map<String, String> savedOptions = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	public ScreenshotWebservice() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/GetDeviceScreenshot", exchange -> answer(exchange, false));
		server.createContext("/SaveDeviceScreenshot", exchange -> answer(exchange, true));
		server.start();
	}

	/**
	 * The base URL the method names are appended to.
	 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange, boolean isSave) throws IOException {
		Map<String, Object> response = new LinkedHashMap<String, Object>();
		try {
			JsonNode request = objectMapper.readTree(exchange.getRequestBody());
			String manufacturer = textOf(request, "deviceManufacturerName");
			String model = textOf(request, "deviceModel");
			String optionCode = textOf(request, "screenshotOptionCode");

			if (manufacturer == null || model == null || (isSave && optionCode == null)) {
				response.put("error", error(1, "Missing field: the device manufacturer and model are needed"
						+ (isSave ? ", and the screenshot option code" : "")));
			} else {
				String device = manufacturer + "|" + model + "|" + request.path("androidApiVersion").asInt();
				if (isSave) {
					savedOptions.put(device, optionCode);
				} else if (savedOptions.containsKey(device)) {
					response.put("screenshotOptionCode", savedOptions.get(device));
					response.put("screenshotVerified", true);
				}
			}
		} catch (IOException e) {
			response.put("error", error(2, "Malformed request: " + e.getMessage()));
		}

		byte[] body = objectMapper.writeValueAsBytes(response);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream outputStream = exchange.getResponseBody()) {
			outputStream.write(body);
		}
	}

	private static String textOf(JsonNode request, String field) {
		JsonNode value = request.get(field);
		return (value == null || value.isNull() || value.asText().trim().isEmpty()) ? null : value.asText();
	}

	private static Map<String, Object> error(int code, String message) {
		Map<String, Object> error = new LinkedHashMap<String, Object>();
		error.put("code", code);
		error.put("message", message);
		return error;
	}
}
