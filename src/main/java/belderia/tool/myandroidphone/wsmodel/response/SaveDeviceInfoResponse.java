package belderia.tool.myandroidphone.wsmodel.response;

/**
 * The answer to a save: only its error, if any.
 */
public class SaveDeviceInfoResponse extends MasterResponse {

}
