/*
 * Static getters that each return one fixed String and keep no state, so every call gives the same
 * literal. They group into URL fragments, log texts, default categories and field names for
 * channels, categories, films and series. Many getters return an identical value, so editing one
 * literal changes what several differently named lookups read. Each shared value is noted at its
 * getters.
 */
package app.strings;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    /**
     * Starts with '/' and ends with '=', so a value appended directly fills the first parameter;
     * with getUrlSeparator the result is prefix + value + separator + value.
     */
    public static String getUrlPrefix() {
        return "/getUrlPrefix?getUrlPrefix=";
    }

    /**
     * Starts with '&' and ends with '=', ready to sit between two appended values.
     */
    public static String getUrlSeparator() {
        return "&getUrlSeparator=";
    }

    /**
     * Same shape as getUrlPrefix: a path, '?', a parameter name and '=' for a value appended
     * directly.
     */
    public static String getAltUrlPrefix() {
        return "/getAltUrlPrefix?getAltUrlPrefix=";
    }

    public static String getLogTag() {
        return "getLogTag";
    }

    public static String getStartLog() {
        return "getStartLog";
    }

    public static String getFetchStartLog() {
        return "getFetchStartLog";
    }

    public static String getTimeoutLog() {
        return "getTimeoutLog";
    }

    public static String getSuccessLog() {
        return "getSuccessLog";
    }

    public static String getInterruptedPrefix() {
        return "getInterruptedPrefix";
    }

    public static String getDoneLog() {
        return "getDoneLog";
    }

    /**
     * Also returned by getFilmeIdKey.
     */
    public static String getChannelIdKey() {
        return "getChannelIdKey";
    }

    /**
     * Also returned by getFilmeNameKey and getSerieNameKey.
     */
    public static String getChannelNameKey() {
        return "getChannelNameKey";
    }

    public static String getChannelIconKey() {
        return "channelThirdFieldKey";
    }

    /**
     * Same value as getFilmeStreamKey.
     */
    public static String getChannelEpgKey() {
        return "channelFourthFieldKey";
    }

    public static String getChannelCategoryKey() {
        return "channelFifthFieldKey";
    }

    /**
     * Same value as getCategoryIdKey, which getMovieCategoryIdKey, getSeriesCategoryIdKey,
     * getFilmeRatingKey and getSerieCategoryIdKey also return.
     */
    public static String getChannelNumKey() {
        return "getCategoryIdKey";
    }

    /**
     * Default categories come as id/name pairs: A, B and C for channels, and A and B for movies
     * and series. Each default getter returns its own distinct value.
     */
    public static String getDefaultCategoryIdA() {
        return "getDefaultCategoryIdA";
    }

    public static String getDefaultCategoryNameA() {
        return "getDefaultCategoryNameA";
    }

    public static String getDefaultCategoryIdB() {
        return "getDefaultCategoryIdB";
    }

    public static String getDefaultCategoryNameB() {
        return "getDefaultCategoryNameB";
    }

    public static String getDefaultCategoryIdC() {
        return "getDefaultCategoryIdC";
    }

    public static String getDefaultCategoryNameC() {
        return "getDefaultCategoryNameC";
    }

    public static String getCategoryIdKey() {
        return "getCategoryIdKey";
    }

    /**
     * Also returned by getMovieCategoryNameKey and getSeriesCategoryNameKey.
     */
    public static String getCategoryNameKey() {
        return "getCategoryNameKey";
    }

    public static String getDefaultMovieCategoryIdA() {
        return "getDefaultMovieCategoryIdA";
    }

    public static String getDefaultMovieCategoryNameA() {
        return "getDefaultMovieCategoryNameA";
    }

    public static String getDefaultMovieCategoryIdB() {
        return "getDefaultMovieCategoryIdB";
    }

    public static String getDefaultMovieCategoryNameB() {
        return "getDefaultMovieCategoryNameB";
    }

    public static String getMovieCategoryIdKey() {
        return "getCategoryIdKey";
    }

    public static String getMovieCategoryNameKey() {
        return "getCategoryNameKey";
    }

    public static String getDefaultSeriesCategoryIdA() {
        return "getDefaultSeriesCategoryIdA";
    }

    public static String getDefaultSeriesCategoryNameA() {
        return "getDefaultSeriesCategoryNameA";
    }

    public static String getDefaultSeriesCategoryIdB() {
        return "getDefaultSeriesCategoryIdB";
    }

    public static String getDefaultSeriesCategoryNameB() {
        return "getDefaultSeriesCategoryNameB";
    }

    public static String getSeriesCategoryIdKey() {
        return "getCategoryIdKey";
    }

    public static String getSeriesCategoryNameKey() {
        return "getCategoryNameKey";
    }

    public static String getFilmeIdKey() {
        return "getChannelIdKey";
    }

    public static String getFilmeNameKey() {
        return "getChannelNameKey";
    }

    public static String getFilmeStreamKey() {
        return "channelFourthFieldKey";
    }

    /**
     * Same value as getSeriePlotKey.
     */
    public static String getFilmeIconKey() {
        return "getSeriePlotKey";
    }

    public static String getFilmePlotKey() {
        return "getFilmePlotKey";
    }

    /**
     * Returns the value shared with getCategoryIdKey.
     */
    public static String getFilmeRatingKey() {
        return "getCategoryIdKey";
    }

    public static String getFilmeYearKey() {
        return "getFilmeYearKey";
    }

    /**
     * Also returned by getSerieTmdbKey.
     */
    public static String getFilmeTmdbKey() {
        return "getFilmeTmdbKey";
    }

    public static String getSerieIdKey() {
        return "getSerieIdKey";
    }

    public static String getSerieNameKey() {
        return "getChannelNameKey";
    }

    public static String getSerieDefaultIconKey() {
        return "getSerieDefaultIconKey";
    }

    public static String getSerieIconKey() {
        return "getSerieIconKey";
    }

    public static String getSeriePlotKey() {
        return "getSeriePlotKey";
    }

    public static String getSerieCategoryIdKey() {
        return "getCategoryIdKey";
    }

    public static String getSerieTmdbKey() {
        return "getFilmeTmdbKey";
    }
}
