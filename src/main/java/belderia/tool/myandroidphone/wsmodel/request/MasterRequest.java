package belderia.tool.myandroidphone.wsmodel.request;

/**
 * The base of every webservice request; Jackson writes it as the JSON body.
 */
public class MasterRequest {

}
