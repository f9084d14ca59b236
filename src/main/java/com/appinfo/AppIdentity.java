/*
 * Two static getters returning the constant package name and app label.
 */
package com.appinfo;

/** The identity LoginActivity.verifyAppIntegrity expects of the installed app. */
public final class AppIdentity {
    public static String getExpectedPackageName() {
        return "com.bravaren.uni";
    }

    public static String getExpectedAppLabel() {
        return "Uni";
    }
}
