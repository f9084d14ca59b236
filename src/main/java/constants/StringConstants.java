/*
 * Supplies fixed strings through static getters that take no arguments and always return the same
 * literal. Most return their own name; a few return other text, and several match getters in
 * strings.StringConstants.
 */
package constants;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    /**
     * This and the next getter start with a slash, so each joins a base URL that has no trailing
     * slash, such as those in Config, into a single path.
     */
    public static String getPrimaryEndpointPath() {
        return "/getPrimaryEndpointPath";
    }

    public static String getSecondaryEndpointPath() {
        return "/getSecondaryEndpointPath";
    }

    public static String getKey5() {
        return "getKey5";
    }

    public static String getKey6() {
        return "getKey6";
    }

    public static String getKey0() {
        return "getKey0";
    }

    public static String getKey1() {
        return "getKey1";
    }

    public static String getKey2() {
        return "getKey2";
    }

    public static String getKey3() {
        return "getKey3";
    }

    public static String getKey4() {
        return "getKey4";
    }

    /**
     * Returns "prefs", the same text as the preference-name getters in strings.StringConstants and
     * one in core.StringConstants; preferences opened by this name through any of them share one
     * store.
     */
    public static String getPrefsName() {
        return "prefs";
    }

    /**
     * This and the next getter return "usernameKey" and "passwordKey", the same texts as in
     * strings.StringConstants, so a value saved under one class's key is found under the other's.
     */
    public static String getPrefKey1() {
        return "usernameKey";
    }

    public static String getPrefKey2() {
        return "passwordKey";
    }

    public static String getExtraFilme() {
        return "getExtraFilme";
    }

    public static String getExtraValue1Key() {
        return "getExtraValue1Key";
    }

    public static String getExtraValue2Key() {
        return "getExtraValue2Key";
    }

    public static String getMsgFilmeNulo() {
        return "getMsgFilmeNulo";
    }

    public static String getMsgSemExtraFilme() {
        return "getMsgSemExtraFilme";
    }

    /**
     * Returns "favoritesPrefKey", which differs from the "favoritesKey" returned by favoritesKey
     * in strings.StringConstants, so entries under the two keys are separate.
     */
    public static String getFavoritesKey() {
        return "favoritesPrefKey";
    }

    public static String getErrorPrefix() {
        return "getErrorPrefix";
    }

    public static String getLogTag() {
        return "getLogTag";
    }

    public static String getFavoritoTextSaved() {
        return "getFavoritoTextSaved";
    }

    public static String getFavoritoTextNotSaved() {
        return "getFavoritoTextNotSaved";
    }

    /**
     * Returns "backFlagExtra", also returned by backFlagExtra and homeFlagKey in
     * strings.StringConstants, so all three name one key.
     */
    public static String getExtraHomeFlag() {
        return "backFlagExtra";
    }

    public static String getExtraReturnValue1Key() {
        return "getExtraReturnValue1Key";
    }

    public static String getExtraReturnValue2Key() {
        return "getExtraReturnValue2Key";
    }

    public static String getMsgSemUrl() {
        return "getMsgSemUrl";
    }

    /**
     * This and getExtraNome return "videoUrlExtra" and "videoTitleExtra", equal to videoUrlExtra
     * and videoTitleExtra in strings.StringConstants.
     */
    public static String getExtraUrl() {
        return "videoUrlExtra";
    }

    public static String getExtraNome() {
        return "videoTitleExtra";
    }

    public static String getTagDetalhes() {
        return "getTagDetalhes";
    }

    public static String getKeyLista() {
        return "getKeyLista";
    }

    public static String getDefaultValue() {
        return "getDefaultValue";
    }

    public static String getLogPrefixSemTmdb() {
        return "getLogPrefixSemTmdb";
    }

    public static String getLabelPrefixT() {
        return "getLabelPrefixT";
    }

    public static String getLabelPrefixS() {
        return "getLabelPrefixS";
    }

    public static String getLabelPrefixR() {
        return "getLabelPrefixR";
    }

    public static String getMsgSemDetalhes() {
        return "getMsgSemDetalhes";
    }

    /**
     * This getter, getKeySinopse, the three tmdbId key getters and getInvalidTmdbValue return the
     * same texts as detailsObjectKey, synopsisKey, the tmdbId keys and invalidTmdbIdValue in
     * strings.StringConstants; keep each pair equal when changing either.
     */
    public static String getKeyDetalhesObject() {
        return "detailsObjectKey";
    }

    public static String getKeySinopse() {
        return "synopsisKey";
    }

    public static String getDefaultSinopse() {
        return "getDefaultSinopse";
    }

    public static String getKeyAno() {
        return "getKeyAno";
    }

    public static String getKeyDuracao() {
        return "getKeyDuracao";
    }

    /**
     * Used with String.split, "-" matches a literal hyphen, so "2019-07-01" splits into "2019",
     * "07" and "01". Input with no hyphen comes back as a single element.
     */
    public static String getSplitRegex() {
        return "-";
    }

    public static String getKeyNota() {
        return "getKeyNota";
    }

    public static String getSeparator() {
        return "getSeparator";
    }

    public static String getKeyTmdbIdA() {
        return "tmdbIdKey";
    }

    public static String getKeyTmdbIdB() {
        return "tmdbIdFallbackKey";
    }

    public static String getKeyTmdbIdC() {
        return "tmdbIdSecondFallbackKey";
    }

    public static String getInvalidTmdbValue() {
        return "invalidTmdbIdValue";
    }

    public static String getMsgErroDetalhes() {
        return "getMsgErroDetalhes";
    }
}
