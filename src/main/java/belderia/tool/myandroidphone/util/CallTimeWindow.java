/*
 * Enum of three call time windows, mapped through getCode to the int codes 1, 2 and 3.
 */
package belderia.tool.myandroidphone.util;

public enum CallTimeWindow {

    TODAY(1),
    YESTERDAY(2),
    LAST_WEEK(3);

    private final int code;

    CallTimeWindow(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
