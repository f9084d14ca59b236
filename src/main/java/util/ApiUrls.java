/*
 * Prefixes a path with Config.apiBaseUrl by plain concatenation, inserting no separator.
 */
package util;

import config.Config;

public final class ApiUrls {
    /** The app's own backend address for a path. */
    public static String buildApiUrl(String path) {
        return Config.apiBaseUrl + path;
    }
}
