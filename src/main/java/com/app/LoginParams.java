/*
 * Two static getters with no state, each returning its own fixed query value.
 */
package com.app;

/** Two more hidden query values of the login request (LoginRequestTask kind 0); placeholders. */
public final class LoginParams {
    public static String trailingQueryValue() {
        return "trailingQueryValue";
    }

    public static String queryValue() {
        return "queryValue";
    }
}
