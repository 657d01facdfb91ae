/*
 * Converts request objects to JSON and JSON back into response objects through one shared static
 * ObjectMapper. A failure is reported through ExceptionManager with a fixed error code, and the
 * method returns a fallback value instead of throwing.
 */
package belderia.tool.myandroidphone.manager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import belderia.tool.myandroidphone.wsmodel.request.MasterRequest;
import belderia.tool.myandroidphone.wsmodel.response.MasterResponse;

public class JacksonHandler {
	
	private static final ObjectMapper OBJECT_MAPPER;
	
	static {
		OBJECT_MAPPER = new ObjectMapper();
	}
	
	public static String createJson(MasterRequest requestObject) {
		String jsonString = "";
		
		try {
			jsonString = OBJECT_MAPPER.writeValueAsString(requestObject);
		} catch (Exception e) {
			ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1001", e.getMessage(), e);
		}
		// Empty string when serialization failed.
		return jsonString;
	}
	
	public static MasterResponse createResponse(Class<? extends Object> responseClass, String jsonString) {
		MasterResponse masterResponse = null;
		
		try {
			// This changes the shared mapper, so after the first call unknown JSON fields are
			// ignored for every later read.
			OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// If the class does not produce a MasterResponse, the cast fails; that is caught like
			// a parse error and leaves null.
			masterResponse = (MasterResponse) OBJECT_MAPPER.readValue(jsonString, responseClass);
		} catch (Exception e) {
			ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1003", e.getMessage(), e);
		}
		
		return masterResponse;
	}
}
