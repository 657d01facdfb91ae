/*
 * Names the two fields the installed apps list can be sorted by: application name and installation
 * date.
 */
package belderia.tool.myandroidphone.util;

public enum MyAppsSortFieldEnum {

    APPLICATION_NAME,
    INSTALLATION_DATE
}
