/*
 * Static getters return the fixed strings of package a: keys, log tags, messages, URL scheme
 * prefixes, API paths with their query fragments, and separators for ports and result fields. Each
 * getter returns the same literal on every call and does no other work. Callers can call them as
 * often as they like and compare the results with equals.
 */
package a;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    public static String lookupMessageKey() {
        return "lookupMessageKey";
    }

    /**
     * Joins or splits a host and a port, as in host:8080.
     */
    public static String portSeparator() {
        return ":";
    }

    public static String lookupLogTag() {
        return "lookupLogTag";
    }

    public static String serverInfoKey() {
        return "serverInfoKey";
    }

    public static String accountInfoKey() {
        return "accountInfoKey";
    }

    public static String invalidPortPrefix() {
        return "invalidPortPrefix";
    }

    /**
     * Begins with a slash, so it goes straight after a scheme and host. It also opens the query
     * with '?' and ends with '=', so the first parameter value is appended directly after it.
     */
    public static String lookupApiPath() {
        return "/lookupApiPath?lookupApiPath=";
    }

    /**
     * Begins with '&', so it only forms a valid query after a string that already opened one with
     * '?', such as lookupApiPath(). The value follows the '=' directly; lookupDeviceKey() has the
     * same shape.
     */
    public static String lookupSecondKey() {
        return "&lookupSecondKey=";
    }

    public static String lookupDeviceKey() {
        return "&lookupDeviceKey=";
    }

    public static String hostKey() {
        return "hostKey";
    }

    public static String portKey() {
        return "portKey";
    }

    public static String protocolKey() {
        return "protocolKey";
    }

    public static String protocolDefault() {
        return "protocolDefault";
    }

    public static String accountFieldKey() {
        return "accountFieldKey";
    }

    public static String secureProtocolName() {
        return "secureProtocolName";
    }

    /**
     * Both scheme prefixes include the '://' separator, so a host is appended directly. Choosing
     * one decides whether the request goes over plain HTTP or over TLS.
     */
    public static String plainUrlPrefix() {
        return "http://";
    }

    public static String secureUrlPrefix() {
        return "https://";
    }

    public static String invalidPortSuffix() {
        return "invalidPortSuffix";
    }

    public static String resultSeparator() {
        return "resultSeparator";
    }

    public static String lookupErrorPrefix() {
        return "lookupErrorPrefix";
    }

    public static String expectedStatus() {
        return "expectedStatus";
    }

    public static String workManagerParamName() {
        return "workManagerParamName";
    }

    public static String workRequestParamName() {
        return "workRequestParamName";
    }

    public static String uniqueWorkName() {
        return "uniqueWorkName";
    }

    public static String duplicateWorkMessage() {
        return "duplicateWorkMessage";
    }

    public static String missingWorkSpecPrefix() {
        return "missingWorkSpecPrefix";
    }

    public static String missingWorkSpecSuffix() {
        return "missingWorkSpecSuffix";
    }

    public static String unsupportedUpdateMessage() {
        return "unsupportedUpdateMessage";
    }

    public static String processorFieldName() {
        return "processorFieldName";
    }

    public static String configurationFieldName() {
        return "configurationFieldName";
    }

    public static String schedulersFieldName() {
        return "schedulersFieldName";
    }

    /**
     * Same shape as lookupApiPath(): a path, '?', the first key and '='. The first value goes
     * right after it, and the '&'-prefixed login keys below can follow, each with its value.
     */
    public static String loginUrlBase() {
        return "/loginUrlBase?loginUrlBase=";
    }

    public static String encodedReplacement() {
        return "encodedReplacement";
    }

    public static String encodedPattern() {
        return "encodedPattern";
    }

    public static String loginFirstValue() {
        return "loginFirstValue";
    }

    public static String loginSecondValue() {
        return "loginSecondValue";
    }

    public static String loginThirdValue() {
        return "loginThirdValue";
    }

    public static String loginFourthValue() {
        return "loginFourthValue";
    }

    public static String loginFifthValue() {
        return "loginFifthValue";
    }

    public static String loginSixthValue() {
        return "loginSixthValue";
    }

    public static String loginSecondKey() {
        return "&loginSecondKey=";
    }

    public static String loginThirdKey() {
        return "&loginThirdKey=";
    }

    public static String loginFourthKey() {
        return "&loginFourthKey=";
    }

    public static String loginFifthKey() {
        return "&loginFifthKey=";
    }

    public static String loginSixthKey() {
        return "&loginSixthKey=";
    }

    public static String loginSeventhKey() {
        return "&loginSeventhKey=";
    }

    public static String loginEighthKey() {
        return "&loginEighthKey=";
    }

    public static String loginStatusKey() {
        return "loginStatusKey";
    }

    public static String loginMessageKey() {
        return "loginMessageKey";
    }

    public static String loginMessageDefault() {
        return "loginMessageDefault";
    }

    public static String loginDataKey() {
        return "loginDataKey";
    }

    public static String loginErrorPrefix() {
        return "loginErrorPrefix";
    }

    public static String loginLogTag() {
        return "loginLogTag";
    }

    public static String emptyLoginResponseMessage() {
        return "emptyLoginResponseMessage";
    }

    public static String loginFailedMessage() {
        return "loginFailedMessage";
    }

    public static String trialFieldJoiner() {
        return "trialFieldJoiner";
    }

    /**
     * Has a leading slash but no '?' or query key, unlike the lookup and login paths, so it is a
     * bare path appended to a host.
     */
    public static String trialApiPath() {
        return "/trialApiPath";
    }

    /**
     * In Java source this is a backslash followed by a pipe. As a regular expression, as
     * String.split takes it, it matches one literal '|'. A bare "|" is the alternation operator:
     * it matches the empty string and would split between every character.
     */
    public static String trialFieldSeparator() {
        return "\\|";
    }

    public static String trialErrorPrefix() {
        return "trialErrorPrefix";
    }

    public static String trialLogTag() {
        return "trialLogTag";
    }
}
