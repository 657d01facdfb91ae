/*
 * Enum of two call categories, each tied to a fixed int code, 1 or 2, that getCode returns.
 */
package belderia.tool.myandroidphone.util;

public enum CallContactType {

    KNOWN_CALL(1),
    UNKNOWN_CALL(2);

    private final int code;

    CallContactType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
