/*
 * Lists the two sort directions, ascending and descending.
 */
package belderia.tool.myandroidphone.util;

public enum SortDirectionEnum {

    ASCENDING,
    DESCENDING
}
