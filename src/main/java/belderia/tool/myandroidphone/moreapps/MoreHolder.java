package belderia.tool.myandroidphone.moreapps;

/**
 * One entry of the more-apps lists kept in Apis.
 */
public class MoreHolder {

}
