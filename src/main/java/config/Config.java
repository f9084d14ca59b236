/*
 * Derives every server address from one base URL that is computed once when the class loads. It
 * exposes that URL through many public static fields; other code reads them and fills in the last
 * three later.
 */
package config;

import java.util.Arrays;
import java.util.List;

/**
 * Static configuration. Every server address comes from one setting, the System property
 * "uni.server" (for example "http://127.0.0.1:43210"); without it the loopback default is used.
 * The values are read when this class loads.
 */
public final class Config {
    /**
     * Must stay above every field that uses it: static initializers run in textual order, and a
     * forward reference by simple name does not compile.
     */
    private static final String SERVER = server();

    public static String dns = SERVER;
    public static String host = SERVER;
    public static String baseUrl = SERVER;
    public static String base = SERVER;
    public static String basePrefix = SERVER;
    public static String apiBaseUrl = SERVER + "/api";
    public static String companyUrl = SERVER;
    public static String logoUrl = SERVER + "/img/logo.png";
    public static String imageUrl1 = SERVER + "/img/image1.png";
    public static String imageUrl2 = SERVER + "/img/image2.png";
    public static String primaryImageUrl = SERVER + "/img/primary.png";
    public static String secondaryImageUrl = SERVER + "/img/secondary.png";
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> carouselImages = Arrays.asList(SERVER + "/img/carousel1.png", SERVER + "/img/carousel2.png", SERVER + "/img/carousel3.png");
    // Filled from the app's backend (CallbackTask kind 8) or its saved reply.
    public static String dnsUrl;
    public static String maxConnections;
    public static Object activeServer;

    private static String server() {
        String value = System.getProperty("uni.server", "http://127.0.0.1:8080").trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
