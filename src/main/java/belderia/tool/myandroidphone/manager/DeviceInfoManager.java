/*
 * Exchanges device details with a remote web service. getDeviceInfo sends the model, manufacturer
 * and API version, and persists the screenshot option code from the reply together with its
 * verified flag. saveDeviceInfo sends the same device fields plus the screenshot option code of a
 * captured screenshot. Both serialize a request object to JSON, call the service by method name,
 * parse the reply into the matching response type and log any service error it reports.
 */
package belderia.tool.myandroidphone.manager;

import belderia.tool.myandroidphone.model.DeviceInfo;
import belderia.tool.myandroidphone.model.DeviceScreenshot;
import belderia.tool.myandroidphone.model.Screenshot;
import belderia.tool.myandroidphone.util.AppUtil;
import belderia.tool.myandroidphone.wsmodel.request.GetDeviceInfoRequest;
import belderia.tool.myandroidphone.wsmodel.request.SaveDeviceInfoRequest;
import belderia.tool.myandroidphone.wsmodel.response.GetDeviceInfoResponse;
import belderia.tool.myandroidphone.wsmodel.response.SaveDeviceInfoResponse;

public class DeviceInfoManager extends BaseManager {

	public static void getDeviceInfo(DeviceInfo deviceInfo) {
		String methodName = "GetDeviceScreenshot";

		GetDeviceInfoRequest request = prepareGetDeviceInfoRequest(deviceInfo.getDeviceModel(),
				deviceInfo.getDeviceManufacturerName(), deviceInfo.getAndroidApiVersion());
		String requestAsString = ParseManager.prepareJsonFromObject(request);

		// The service is addressed by the method name string, with the JSON request as its body.
		String jsonResponse = WebserviceManager.callWebService(methodName, requestAsString);
		GetDeviceInfoResponse response = (GetDeviceInfoResponse) ParseManager
				.prepareObjectFromJson(GetDeviceInfoResponse.class, jsonResponse);

		if (response != null) {
			BaseManager.logServiceError(response.getError());

			// persist overridden screenshot option
			String screenshotOption = response.getScreenshotOptionCode();
			boolean isScreenshotVerified = response.isScreenshotVerified();

			// The option is persisted only when AppUtil.containsData accepts the code; otherwise
			// this call leaves any previously stored option untouched.
			if (AppUtil.containsData(screenshotOption)) {
				PersistenceManager.persistDeviceScreenshotOption(screenshotOption,
						isScreenshotVerified);
			}
		}
	}

	/**
	 * Any exception while filling the request is reported under ERROR_CODE_1013. The method then
	 * returns the request as built so far, which is null only if the constructor itself threw.
	 */
	private static GetDeviceInfoRequest prepareGetDeviceInfoRequest(String deviceModel,
			String deviceManufacturerName, int androidApiVersion) {
		GetDeviceInfoRequest request = null;
		try {
			request = new GetDeviceInfoRequest();

			request.setAndroidApiVersion(androidApiVersion);
			request.setDeviceModel(deviceModel);
			request.setDeviceManufacturerName(deviceManufacturerName);
		} catch (Exception e) {
			ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1013",
					e.getMessage(), e);
		}

		return request;
	}

	/**
	 * Both getDeviceInfo and getScreenshot are dereferenced without checks, so the
	 * DeviceScreenshot must carry both. Unlike prepareGetDeviceInfoRequest, this method has no
	 * exception handling.
	 */
	private static SaveDeviceInfoRequest prepareSaveDeviceInfoRequest(DeviceScreenshot deviceScreenshot) {
		DeviceInfo deviceInfo = deviceScreenshot.getDeviceInfo();
		Screenshot screenshot = deviceScreenshot.getScreenshot();
		SaveDeviceInfoRequest saveDeviceInfoRequest = new SaveDeviceInfoRequest();

		saveDeviceInfoRequest.setDeviceManufacturerName(deviceInfo.getDeviceManufacturerName());
		saveDeviceInfoRequest.setDeviceModel(deviceInfo.getDeviceModel());
		saveDeviceInfoRequest.setAndroidApiVersion(deviceInfo.getAndroidApiVersion());
		saveDeviceInfoRequest.setScreenshotOptionCode(screenshot.getScreenshotOptionCode());

		return saveDeviceInfoRequest;
	}

	public static void saveDeviceInfo(DeviceScreenshot deviceScreenshot) {
		String methodName = "SaveDeviceScreenshot";

		SaveDeviceInfoRequest saveDeviceInfoRequest = prepareSaveDeviceInfoRequest(deviceScreenshot);
		String request = ParseManager.prepareJsonFromObject(saveDeviceInfoRequest);
		String jsonResponse = WebserviceManager.callWebService(methodName, request);
		SaveDeviceInfoResponse response = (SaveDeviceInfoResponse) ParseManager
				.prepareObjectFromJson(SaveDeviceInfoResponse.class, jsonResponse);

		// A failed call or an unparsable body gives a null response, which has no error to log.
		if (response != null) {
			BaseManager.logServiceError(response.getError());
		}
	}
}
