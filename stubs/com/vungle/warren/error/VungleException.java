/*
 * Stand-in for the Vungle SDK's VungleException.
 */
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_SERVE = 1;

    public VungleException(int code) {
        super(code == NO_SERVE ? "No ad to serve (code " + code + ")" : "Vungle error " + code);
    }
}
