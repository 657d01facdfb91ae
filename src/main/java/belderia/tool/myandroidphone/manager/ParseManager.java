/*
 * Thin wrappers that send JSON conversion to JacksonHandler, so callers get its fallbacks: "" or
 * null on failure.
 */
package belderia.tool.myandroidphone.manager;

import belderia.tool.myandroidphone.wsmodel.request.MasterRequest;
import belderia.tool.myandroidphone.wsmodel.response.MasterResponse;

public class ParseManager {
	
	public static String prepareJsonFromObject(MasterRequest requestObject) {
		return JacksonHandler.createJson(requestObject);
	}
	
	public static MasterResponse prepareObjectFromJson(Class<? extends Object> responseClass,String jsonString) {
		return JacksonHandler.createResponse(responseClass, jsonString);
	}
}
