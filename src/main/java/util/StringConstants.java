/*
 * Supplies fixed text through static getters that take no arguments and keep no state: preference
 * file and key names, request path and query fragments, tag and message texts, lowercase element
 * and attribute words, regular expressions, date patterns and Android permission names. Each call
 * returns one literal, and because Java interns string literals, getters that return equal text
 * hand back the very same String object. Many getters under different names return equal text, and
 * no getter calls another, so editing one literal never updates its twins and values that must
 * match have to be changed together. Call order never matters.
 */
package util;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    /**
     * Returns exactly its own name, marks included, so value and identifier are identical; the
     * getters before playerLoadTag mostly do the same, but the ones starting frUEk and pDZrx do
     * not.
     */
    public static String VPwJGˈיʼˎˊﹶᴵᵢᴵיˊˋᵎʾـˆˏRElwt() {
        return "VPwJGˈיʼˎˊﹶᴵᵢᴵיˊˋᵎʾـˆˏRElwt";
    }

    public static String jJuPcـˉᵎˈᐧʼיʾˈʾaWKLu() {
        return "jJuPcـˉᵎˈᐧʼיʾˈʾaWKLu";
    }

    /**
     * Unlike its neighbours, the value drops every non-ASCII mark and keeps only the five letters
     * at each end of the name, giving ten characters that do not equal the name.
     */
    public static String frUEkˑᐧﹶﹳˆᵢٴʼʾʿᵎﾞʿⁱˋיʾʼIMxoA() {
        return "frUEkIMxoA";
    }

    public static String nBlQrᵢᵢʽˋʾʻˏᐧʽᵢﾞʼﹳˊʿᐧoUbns() {
        return "nBlQrᵢᵢʽˋʾʻˏᐧʽᵢﾞʼﹳˊʿᐧoUbns";
    }

    public static String zUMSdﹳﾞʻˈᴵᴵˆﹶˏˋˏˋˊᵎʻˉˈⁱXbigJ() {
        return "zUMSdﹳﾞʻˈᴵᴵˆﹶˏˋˏˋˊᵎʻˉˈⁱXbigJ";
    }

    public static String TlwVwﹳᵢᐧᴵٴʿﹶˏˆˏʾˏٴʾidktQ() {
        return "TlwVwﹳᵢᐧᴵٴʿﹶˏˆˏʾˏٴʾidktQ";
    }

    public static String RbikSʻᵢᵢˊﹶـᐧʿᐧʿᵢˉⁱʿʻﹶʾʿﹶᴵـˑTbkpW() {
        return "RbikSʻᵢᵢˊﹶـᐧʿᐧʿᵢˉⁱʿʻﹶʾʿﹶᴵـˑTbkpW";
    }

    public static String LWybXⁱـˋˉˉיﾞˑˋˑﹳˈˆᵎˉˈjYBRV() {
        return "LWybXⁱـˋˉˉיﾞˑˋˑﹳˈˆᵎˉˈjYBRV";
    }

    public static String WpFFBᐧⁱⁱʽˑʾﾞˊˈˆᐧᵢYCOqd() {
        return "WpFFBᐧⁱⁱʽˑʾﾞˊˈˆᐧᵢYCOqd";
    }

    public static String yBZiJᵢˊˎʻﾞـᵎᵔיˎˎיʾـyamMW() {
        return "yBZiJᵢˊˎʻﾞـᵎᵔיˎˎיʾـyamMW";
    }

    public static String PacnOʼˈٴⁱⁱˆʻˊˊʽᐧיsHTmi() {
        return "PacnOʼˈٴⁱⁱˆʻˊˊʽᐧיsHTmi";
    }

    public static String HdKkIˉⁱיᵎﹳˉʽʽᵔﹳʾˎﹳˏʿⁱⁱᐧgJiDs() {
        return "HdKkIˉⁱיᵎﹳˉʽʽᵔﹳʾˎﹳˏʿⁱⁱᐧgJiDs";
    }

    public static String loUhvᵎᵎˈٴיˎʿﾞٴﹶʼᐧᵔᴵᵢﾞˋⁱerlkt() {
        return "loUhvᵎᵎˈٴיˎʿﾞٴﹶʼᐧᵔᴵᵢﾞˋⁱerlkt";
    }

    public static String QioZMʾˊᵢﾞﾞˉʼˋﾞʻˋˈʻˑᵢʻˈʿﹶﹳיʼᴵʽNdbgc() {
        return "QioZMʾˊᵢﾞﾞˉʼˋﾞʻˋˈʻˑᵢʻˈʿﹶﹳיʼᴵʽNdbgc";
    }

    public static String dIMVrˋⁱˎˎˈٴˆʿˎיᐧـﹳˈᵎᵎˊᐧˋˆVZZIm() {
        return "dIMVrˋⁱˎˎˈٴˆʿˎיᐧـﹳˈᵎᵎˊᐧˋˆVZZIm";
    }

    public static String THuuXˋˑʿᐧˉʿⁱˉˈʾﹶᐧˋʾʻˊˎˈlJGGG() {
        return "THuuXˋˑʿᐧˉʿⁱˉˈʾﹶᐧˋʾʻˊˎˈlJGGG";
    }

    public static String FnvtEﹳٴˆˊⁱⁱٴᵢˆᵢᵢᵎˉᵔʽⁱٴˊʿـJpejB() {
        return "FnvtEﹳٴˆˊⁱⁱٴᵢˆᵢᵢᵎˉᵔʽⁱٴˊʿـJpejB";
    }

    public static String sDVYLᵎʾˉˉˆᴵʾˑʻʼˆٴיˈUISrM() {
        return "sDVYLᵎʾˉˉˆᴵʾˑʻʼˆٴיˈUISrM";
    }

    public static String GsKkOʿˋـᵎـʽˉˊˎᵢʻʽˉﹳˆᐧˆˈﾞˆATQrs() {
        return "GsKkOʿˋـᵎـʽˉˊˎᵢʻʽˉﹳˆᐧˆˈﾞˆATQrs";
    }

    public static String RPyFQ_ʿٴﹳﾞʽˎﹶˏˎtsTYd() {
        return "RPyFQ_ʿٴﹳﾞʽˎﹶˏˎtsTYd";
    }

    public static String jcJJJˑʿـˋᵔˎᵢʻᴵﾞיʿᵢʼʿNkAbw() {
        return "jcJJJˑʿـˋᵔˎᵢʻᴵﾞיʿᵢʼʿNkAbw";
    }

    public static String akNStﾞᵔʽʽᵢᵔᵔˎייᵢﹳTDBZN() {
        return "akNStﾞᵔʽʽᵢᵔᵔˎייᵢﹳTDBZN";
    }

    public static String hJBKXˋˆᐧᴵˋˆᐧˉייˊⁱᴵˏʽʽSbuhE() {
        return "hJBKXˋˆᐧᴵˋˆᐧˉייˊⁱᴵˏʽʽSbuhE";
    }

    /**
     * Returns the ASCII letters at both ends of its name joined, ten characters in all, the same
     * pattern as the frUEk and fauhf getters.
     */
    public static String pDZrxᵔʾᐧˏـʼٴᴵʼˋˉⁱˆˈיˉﹳnSSxu() {
        return "pDZrxnSSxu";
    }

    public static String aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO() {
        return "aNaaEᴵـʽٴˈˋˈˏﹳˉˎٴﹳⁱʽᵢˉﾞـᵢKIULO";
    }

    public static String lIQGMʾˆﾞʾᵢˉˆᵎˋˎˊʾLJQfc() {
        return "lIQGMʾˆﾞʾᵢˉˆᵎˋˎˊʾLJQfc";
    }

    public static String dcFlZᴵˋʼʼˑˋﹶʿʾˈⁱٴpjHcT() {
        return "dcFlZᴵˋʼʼˑˋﹶʿʾˈⁱٴpjHcT";
    }

    public static String azEdiʼﹳᵔˆˏˊﹶᵢᐧʿﾞˉʽﹳˎˉˎʻᵔᵢⁱˎglljm() {
        return "azEdiʼﹳᵔˆˏˊﹶᵢᐧʿﾞˉʽﹳˎˉˎʻᵔᵢⁱˎglljm";
    }

    public static String RYFNrיˉﹳـᵔˑʿﹶˎⁱʻˎᴵˏٴʼvUnXa() {
        return "RYFNrיˉﹳـᵔˑʿﹶˎⁱʻˎᴵˏٴʼvUnXa";
    }

    public static String LuUBfﾞʿᵎˊᵢˉˊייˋᵢﾞMXFKf() {
        return "LuUBfﾞʿᵎˊᵢˉˊייˋᵢﾞMXFKf";
    }

    /**
     * This is the same text as the Settings.Secure.ANDROID_ID constant that DeviceUtil passes, so
     * both name the same secure setting.
     */
    public static String cOEWgﾞⁱᴵٴʼʽˊᵢᐧˊᵢᵔﹳˉJBSij() {
        return "android_id";
    }

    /**
     * Shaped as a path plus the opening of one query parameter: the leading slash lets it follow a
     * bare base address such as Config.apiBaseUrl, and text joined right after the trailing equals
     * sign becomes that parameter's value.
     */
    public static String PKYkHˉʻᴵـˑʾˆʿיˎˑᴵʻˆʽﾞʿᐧTWiaM() {
        return "/PKYkHTWiaM?PKYkHTWiaM=";
    }

    public static String VafGuˎˈˎⁱˋᴵˑˏˎﾞˆEsNNf() {
        return "VafGuˎˈˎⁱˋᴵˑˏˎﾞˆEsNNf";
    }

    public static String CXSDAᵔʻᵎיʿˑˎˑʻـˎﾞgBLpe() {
        return "CXSDAᵔʻᵎיʿˑˎˑʻـˎﾞgBLpe";
    }

    public static String XoLsXˈʾᴵʻˋˎˋᵔʾـﹶⁱˉˑˏˎHbGsr() {
        return "XoLsXˈʾᴵʻˋˎˋᵔʾـﹶⁱˉˑˏˎHbGsr";
    }

    public static String GfrqeﹶـﾞיˈˎᵢmTWvI() {
        return "GfrqeﹶـﾞיˈˎᵢmTWvI";
    }

    public static String auNwgˑﹶיˑˆⁱﹶﾞˊˈˑˉﹶˋᵔʻˎˉˉˋٴˋˈᵎaaBcR() {
        return "auNwgˑﹶיˑˆⁱﹶﾞˊˈˑˉﹶˋᵔʻˎˉˉˋٴˋˈᵎaaBcR";
    }

    public static String playerLoadTag() {
        return "playerLoadTag";
    }

    /**
     * Returns the same text as primaryDataPrefKey, the HbErO getter and userKey; all four yield
     * one interned String, so changing this literal alone splits them apart.
     */
    public static String firstFetchParamKey() {
        return "usernameKey";
    }

    /**
     * Same text as secondaryDataPrefKey, the zwdsM getter and passwordKey; the four keep matching
     * only if they are edited together.
     */
    public static String secondFetchParamKey() {
        return "passwordKey";
    }

    /**
     * Equal to the oFUzt getter's value, just as categoryLabelKey equals the rtFkj getter,
     * channelFirstFieldKey the CqLDL getter and channelSecondFieldKey the ZvPdm getter.
     */
    public static String categoryKey() {
        return "getCategoryIdKey";
    }

    public static String firstPresetCategoryKey() {
        return "firstPresetCategoryKey";
    }

    public static String firstPresetCategoryLabel() {
        return "firstPresetCategoryLabel";
    }

    public static String secondPresetCategoryKey() {
        return "secondPresetCategoryKey";
    }

    public static String secondPresetCategoryLabel() {
        return "secondPresetCategoryLabel";
    }

    public static String thirdPresetCategoryKey() {
        return "thirdPresetCategoryKey";
    }

    public static String thirdPresetCategoryLabel() {
        return "thirdPresetCategoryLabel";
    }

    public static String categoryLabelKey() {
        return "getCategoryNameKey";
    }

    public static String missingCategoriesWarning() {
        return "missingCategoriesWarning";
    }

    public static String channelFirstFieldKey() {
        return "getChannelIdKey";
    }

    public static String channelSecondFieldKey() {
        return "getChannelNameKey";
    }

    /**
     * Equal to the tjjqh getter, while channelFourthFieldKey equals the Mysnw getter and
     * channelFifthFieldKey the DABXw getter; the third and fourth twins appear further down in
     * swapped order.
     */
    public static String channelThirdFieldKey() {
        return "channelThirdFieldKey";
    }

    public static String channelFourthFieldKey() {
        return "channelFourthFieldKey";
    }

    public static String channelFifthFieldKey() {
        return "channelFifthFieldKey";
    }

    public static String channelGroupingTag() {
        return "channelGroupingTag";
    }

    public static String missingBaseNameWarning() {
        return "missingBaseNameWarning";
    }

    public static String groupCountMessage() {
        return "groupCountMessage";
    }

    public static String missingChannelsWarning() {
        return "missingChannelsWarning";
    }

    /**
     * These six return plain lowercase words, not texts built from their names; "start" here is
     * also the exact value of vpnServiceAction, vpnCustomDnsAction and vpnDefaultAction.
     */
    public static String epgEventElement() {
        return "programme";
    }

    public static String epgDescElement() {
        return "desc";
    }

    public static String epgTitleElement() {
        return "title";
    }

    public static String epgChannelAttribute() {
        return "channel";
    }

    public static String epgStartAttribute() {
        return "start";
    }

    public static String epgEndAttribute() {
        return "stop";
    }

    public static String missingEpgWarning() {
        return "missingEpgWarning";
    }

    public static String loadErrorPrefix() {
        return "loadErrorPrefix";
    }

    public static String invalidResponsePrefix() {
        return "invalidResponsePrefix";
    }

    /**
     * Equal to userQueryPart, and the next two getters match passwordQueryPart and
     * deviceQueryPart; with values a, b and c joined in order the tail reads
     * /loginUrlPath?loginUrlPath=a&passwordQueryPart=b&deviceQueryPart=c, each value sitting right
     * after its equals sign.
     */
    public static String loginUrlPath() {
        return "/loginUrlPath?loginUrlPath=";
    }

    public static String loginUrlSecondParam() {
        return "&passwordQueryPart=";
    }

    public static String loginUrlDeviceParam() {
        return "&deviceQueryPart=";
    }

    public static String loginTag() {
        return "loginTag";
    }

    public static String emptyResponseMessage() {
        return "emptyResponseMessage";
    }

    public static String loginRequestErrorPrefix() {
        return "loginRequestErrorPrefix";
    }

    public static String loginRequestErrorTag() {
        return "loginRequestErrorTag";
    }

    public static String loginRequestErrorMessage() {
        return "loginRequestErrorMessage";
    }

    public static String loadFailedMessage() {
        return "loadFailedMessage";
    }

    public static String initialCategory() {
        return "initialCategory";
    }

    public static String channelRestoreTag() {
        return "channelRestoreTag";
    }

    public static String channelNotFoundMessage() {
        return "channelNotFoundMessage";
    }

    public static String loginResultTag() {
        return "loginResultTag";
    }

    public static String loginFailedMessage() {
        return "loginFailedMessage";
    }

    /**
     * Same text as userObjectKey, and expectedStatus matches validStatusValue, so either set of
     * getters yields identical lookups.
     */
    public static String responseObjectKey() {
        return "userObjectKey";
    }

    public static String expectedStatus() {
        return "validStatusValue";
    }

    public static String statusKey() {
        return "statusKey";
    }

    public static String messageKey() {
        return "messageKey";
    }

    /**
     * A different value from defaultRejectMessage, just as missingResponseMessage differs from
     * missingUserMessage; changing one of a pair leaves the other untouched.
     */
    public static String defaultRejectionMessage() {
        return "defaultRejectionMessage";
    }

    public static String missingResponseMessage() {
        return "missingResponseMessage";
    }

    public static String loginRejectedPrefix() {
        return "loginRejectedPrefix";
    }

    /**
     * Returns the same name as the BEjAJ getter and prefsName; Context.getSharedPreferences gives
     * one store per name, so any code opening preferences under these three names opens the same
     * store.
     */
    public static String loginPrefsName() {
        return "prefs";
    }

    /**
     * Equal to expirationKey, and noExpiryValue equals noExpirationValue.
     */
    public static String expiryKey() {
        return "expiryKey";
    }

    public static String noExpiryValue() {
        return "noExpiryValue";
    }

    /**
     * In Java date pattern letters dd is day of month, MM month and yyyy year, so this gives two
     * digits, two digits and four digits joined by slashes; lowercase mm would mean minutes, so
     * the case matters. outputDatePattern returns the same text.
     */
    public static String displayDateFormat() {
        return "dd/MM/yyyy";
    }

    /**
     * Year, month and day joined by hyphens, the reverse field order of displayDateFormat; text
     * parsed with this and formatted with that keeps the same day, month and year but swaps order
     * and separator. inputDatePattern returns the same text.
     */
    public static String sourceDateFormat() {
        return "yyyy-MM-dd";
    }

    public static String expiryParseErrorPrefix() {
        return "expiryParseErrorPrefix";
    }

    public static String parseErrorSeparator() {
        return "parseErrorSeparator";
    }

    public static String expiryParseWarning() {
        return "expiryParseWarning";
    }

    public static String primaryDataPrefKey() {
        return "usernameKey";
    }

    public static String secondaryDataPrefKey() {
        return "passwordKey";
    }

    /**
     * Equal to hostKey.
     */
    public static String baseUrlPrefKey() {
        return "baseUrlPrefKey";
    }

    /**
     * Returns the same text as homeStringExtraKey and lastUpdateKey, so lastUpdateKey does not
     * equal lastUpdatePrefKey, which matches lastSyncTimeKey instead.
     */
    public static String expiryPrefKey() {
        return "expiryPrefKey";
    }

    public static String lastUpdatePrefKey() {
        return "lastSyncTimeKey";
    }

    public static String loginProcessErrorPrefix() {
        return "loginProcessErrorPrefix";
    }

    public static String loginProcessErrorMessage() {
        return "loginProcessErrorMessage";
    }

    /**
     * From this getter through the xeNWm getter, each value is the getter's name with its ASCII
     * letters lower-cased and its marks kept, so the value differs from the name.
     */
    public static String zsrckʾﹶˎⁱᵎˋᵢﹳˊˏᴵⁱrWTTB() {
        return "zsrckʾﹶˎⁱᵎˋᵢﹳˊˏᴵⁱrwttb";
    }

    public static String MBrZeʾˎᵔˋـٴᐧᵔﾞـwukhU() {
        return "mbrzeʾˎᵔˋـٴᐧᵔﾞـwukhu";
    }

    public static String qpumqᵔᵔˆʿﾞﾞـᵎᵎـˈˆVwLLn() {
        return "qpumqᵔᵔˆʿﾞﾞـᵎᵎـˈˆvwlln";
    }

    public static String NbjxHﹳᵎـʾﹶʻﾞˏיˏʻᴵﹳﹶʼᵔzeDeE() {
        return "nbjxhﹳᵎـʾﹶʻﾞˏיˏʻᴵﹳﹶʼᵔzedee";
    }

    public static String ACAjOʾـʿᵢᵔᵢᴵˑʿﹳˑـMQImU() {
        return "acajoʾـʿᵢᵔᵢᴵˑʿﹳˑـmqimu";
    }

    public static String XkjXrˎˉˏᵎᵢﹶˏʻⁱᵎⁱCcQDd() {
        return "xkjxrˎˉˏᵎᵢﹶˏʻⁱᵎⁱccqdd";
    }

    public static String hYljtיˋﹳᵢˑﾞʿˈʽˋⁱʼـᵎFKYwW() {
        return "hyljtיˋﹳᵢˑﾞʿˈʽˋⁱʼـᵎfkyww";
    }

    public static String BWvehˋᐧˎˏˎˉᵎـﹶיٴʼʿᵔᴵˏˑˊQzoWj() {
        return "bwvehˋᐧˎˏˎˉᵎـﹶיٴʼʿᵔᴵˏˑˊqzowj";
    }

    public static String FQazTˏˊٴـⁱـᴵˑˉﹶﹳᵢʽʻﹶﹳJClOn() {
        return "fqaztˏˊٴـⁱـᴵˑˉﹶﹳᵢʽʻﹶﹳjclon";
    }

    public static String GSchtᴵﹶˉـᵎـᴵﾞʼـqmrOz() {
        return "gschtᴵﹶˉـᵎـᴵﾞʼـqmroz";
    }

    public static String eSJwLʼˆـˉʻˊˋˑـיﹶᵔᵔיVVotO() {
        return "esjwlʼˆـˉʻˊˋˑـיﹶᵔᵔיvvoto";
    }

    public static String zmDHtᐧﹳˏˏﹳʻˑﹳʿʽʼˎﹳˉfqeHF() {
        return "zmdhtᐧﹳˏˏﹳʻˑﹳʿʽʼˎﹳˉfqehf";
    }

    public static String GpixRᵎיˉˏיٴˈʾﾞᐧˏˎʼʽBmmbC() {
        return "gpixrᵎיˉˏיٴˈʾﾞᐧˏˎʼʽbmmbc";
    }

    public static String XwIbbᵎʼˑˋⁱˎˈˑﹶʾﾞᴵﹶﹳᐧᵎxOqfm() {
        return "xwibbᵎʼˑˋⁱˎˈˑﹶʾﾞᴵﹶﹳᐧᵎxoqfm";
    }

    public static String UVNcGʻˎʼˑˆˈᵔﹳⁱﾞˋـˈʼᵢﾞZBehm() {
        return "uvncgʻˎʼˑˆˈᵔﹳⁱﾞˋـˈʼᵢﾞzbehm";
    }

    public static String SpwlCⁱˏˉˋᐧיʾˊˎיᵎˋᐧˏᵢˊⁱˈˈᐧqpmWD() {
        return "spwlcⁱˏˉˋᐧיʾˊˎיᵎˋᐧˏᵢˊⁱˈˈᐧqpmwd";
    }

    public static String FPSNvˎᵔʻٴיʿˈᴵʿٴᵎיˆˋʽٴtlvds() {
        return "fpsnvˎᵔʻٴיʿˈᴵʿٴᵎיˆˋʽٴtlvds";
    }

    public static String IrtgcﹳـˎיˉᴵﹳˏﹳˏˉיˋʼˑﹶˋhbTTP() {
        return "irtgcﹳـˎיˉᴵﹳˏﹳˏˉיˋʼˑﹶˋhbttp";
    }

    public static String sGgTGـᵎـﹶʾᵢᐧʻˆˈﾞᴵʿʾˎⁱʻˎˎᐧˈﹳʻⁱFcZya() {
        return "sggtgـᵎـﹶʾᵢᐧʻˆˈﾞᴵʿʾˎⁱʻˎˎᐧˈﹳʻⁱfczya";
    }

    public static String NSzZsʾˉﹶˈﾞٴᴵʽיﹳˎˆlNrDj() {
        return "nszzsʾˉﹶˈﾞٴᴵʽיﹳˎˆlnrdj";
    }

    public static String OtuJIﹳٴﹶﹶˏٴʽˎⁱﹳᵎᵢMlEhM() {
        return "otujiﹳٴﹶﹶˏٴʽˎⁱﹳᵎᵢmlehm";
    }

    public static String OfNuQיˈٴﾞˊᵔﹳⁱˆᴵʾᵔˑʼRLzJg() {
        return "ofnuqיˈٴﾞˊᵔﹳⁱˆᴵʾᵔˑʼrlzjg";
    }

    public static String KtbHLʿⁱˈﹳˆᵎˏיʻᵢﹳᵔʼˊUqSKd() {
        return "ktbhlʿⁱˈﹳˆᵎˏיʻᵢﹳᵔʼˊuqskd";
    }

    public static String xeNWmˈˊٴˆʽٴـﾞᴵʼⁱʽʿˏmPeHc() {
        return "xenwmˈˊٴˆʽٴـﾞᴵʼⁱʽʿˏmpehc";
    }

    /**
     * Returns its name unchanged, breaking the lower-cased run just above it.
     */
    public static String QTUDqʽﹶˎʾٴʾˉᵔיˏᵢٴᵎʿˏᵢʾᵔxKQeY() {
        return "QTUDqʽﹶˎʾٴʾˉᵔיˏᵢٴᵎʿˏᵢʾᵔxKQeY";
    }

    /**
     * These six return the same words as epgEventElement, epgTitleElement, epgDescElement,
     * epgChannelAttribute, epgStartAttribute and epgEndAttribute, in that order, so each pair is
     * one interned String.
     */
    public static String RvVhpⁱٴיˈיᴵʽʿᵢˑﹶʻᵎٴᴵᐧˏـˈˊavBxS() {
        return "programme";
    }

    public static String zvGsGﾞˊʻﹳʿﾞˈˆˏٴﾞיˊﾞᴵˆGxOol() {
        return "title";
    }

    public static String UbtATᵢˑٴᐧᵎיˑᵢᴵpUkZj() {
        return "desc";
    }

    public static String qewhsʾʽˉˈˊˋʽⁱˑᴵﹳﾞʿⁱˋʾʿـˉⁱʼˈTpVYE() {
        return "channel";
    }

    public static String BmXGAˊᴵᵎˊˊˋⁱﹶˊﹶـﹶˈᵔLhEIn() {
        return "start";
    }

    public static String uAtVzˉˊˑיᴵˋᵢˑיˆʿˉʿˑʿـʻAdJwi() {
        return "stop";
    }

    /**
     * This and the HOLbl getter return their names lower-cased, like the run that ends before the
     * QTUDq getter.
     */
    public static String dHlSsˑᵢᐧٴﹳⁱʻᵢʾˉﾞʽᵎʿYfaYd() {
        return "dhlssˑᵢᐧٴﹳⁱʻᵢʾˉﾞʽᵎʿyfayd";
    }

    public static String HOLblᵔʿـˈᵔˉᵢpbVYl() {
        return "holblᵔʿـˈᵔˉᵢpbvyl";
    }

    public static String KYaWHˊˏᐧˎʼˉﹶᵎᵢʾᐧˏˋˈˉﹶʾﹳNFYLO() {
        return "KYaWHˊˏᐧˎʼˉﹶᵎᵢʾᐧˏˋˈˉﹶʾﹳNFYLO";
    }

    public static String lMxfxˊיⁱˎʼˎᵔᵢﹳˆˋᴵʻᵎZHuVQ() {
        return "lMxfxˊיⁱˎʼˎᵔᵢﹳˆˋᴵʻᵎZHuVQ";
    }

    public static String uFGpYᵢˆˉⁱʼˑʼᵢᵢᵔdVUts() {
        return "uFGpYᵢˆˉⁱʼˑʼᵢᵢᵔdVUts";
    }

    /**
     * Again only the outer ASCII letters of the name, ten characters, with the marks dropped.
     */
    public static String fauhfᴵˑᐧʻᐧˑᵔᵎˑᐧﹶˑˆʼᵢᴵˉˈˉⁱDLOuy() {
        return "fauhfDLOuy";
    }

    public static String fBhAyᵎˉᐧٴˈˊﾞـٴʿﹶـBBjCm() {
        return "fBhAyᵎˉᐧٴˈˊﾞـٴʿﹶـBBjCm";
    }

    /**
     * A Java regular expression for one or more whitespace characters; the doubled backslash in
     * the literal leaves a single backslash in the string. With String.split, "a  b" gives two
     * parts, while a leading run of spaces still yields an empty first part.
     */
    public static String bJusZˉﹶʽᵢᵔـˏˆʿـʾˉᴵᵢnJxGn() {
        return "\\s+";
    }

    /**
     * A regex class matching any single character that is not an uppercase ASCII letter or digit;
     * replacing every match with empty text turns "H.265" into "H265", the HKPrA getter's value,
     * and also strips lowercase letters.
     */
    public static String LvXNNˆﾞkTXHZ() {
        return "[^A-Z0-9]";
    }

    /**
     * The six short tokens from here hold only uppercase letters and digits, so the LvXNN pattern
     * removes nothing from them; "HD" is contained in "FHD" and "UHD", so a substring test for it
     * matches those too.
     */
    public static String mLOTwʻˑˆʿיʾʽʼᵎᵢᐧᵎʽʼYDFfE() {
        return "4K";
    }

    public static String qNYvHˑʻʽˏᵔٴﹳᵎﹳʽﾞﹳˊʾיᐧˆMgAdz() {
        return "HD";
    }

    public static String kHNVRᵎיʽʾˆˑˏˋˊˊˎˑᴵʼﾞᴵᴵᵔﹳـKhmpe() {
        return "SD";
    }

    public static String NYDpHᵎᴵˆᵢˊﹶﹳⁱᴵʿﹳYbRzG() {
        return "FHD";
    }

    public static String rBUUWᵔﹶᵢˉⁱــﹶʻˉᵎˑʽﾞˉˎᐧʼᴵיnbDrp() {
        return "UHD";
    }

    public static String HKPrAיˎⁱᵢˑⁱᵎﹶˑיᐧʼˉᵎˊﹳᵎʻʼHwPXt() {
        return "H265";
    }

    public static String rmRjzˊᵎᵢﾞˉﹶʻᵢﹶʻᵔʾʼᵔᵢSuEjm() {
        return "rmRjzˊᵎᵢﾞˉﹶʻᵢﹶʻᵔʾʼᵔᵢSuEjm";
    }

    public static String jqNWkˈיˑˏـˆﹶˑﾞʻⁱᵔʽⁱˈˈʽTyBDJ() {
        return "jqNWkˈיˑˏـˆﹶˑﾞʻⁱᵔʽⁱˈˈʽTyBDJ";
    }

    public static String lpNBEʻᵢˏᵎⁱﹶـⁱˊˑᵔיˏⁱˋᵎIttna() {
        return "lpNBEʻᵢˏᵎⁱﹶـⁱˊˑᵔיˏⁱˋᵎIttna";
    }

    public static String ZiWRQˊˊˉᴵⁱˎˏﹶˑﹶˈᵔˑᐧﾞﹳﹳˆIQpip() {
        return "ZiWRQˊˊˉᴵⁱˎˏﹶˑﹶˈᵔˑᐧﾞﹳﹳˆIQpip";
    }

    public static String KpHHnٴʼﹳˈˊﾞˏᐧʾⁱʾﹶʽʽʽʾᴵˋEvaDq() {
        return "KpHHnٴʼﹳˈˊﾞˏᐧʾⁱʾﹶʽʽʽʾᴵˋEvaDq";
    }

    public static String KWUYXﹳـʻˉˈˏﾞʾʽﾞˉʾᵔˎᐧᐧˉﹶtyZLw() {
        return "KWUYXﹳـʻˉˈˏﾞʾʽﾞˉʾᵔˎᐧᐧˉﹶtyZLw";
    }

    public static String uDfuHٴⁱᐧʽˎˎʾٴʿᵢיـﹶˑˑٴٴʻʻᵎjpfPD() {
        return "uDfuHٴⁱᐧʽˎˎʾٴʿᵢיـﹶˑˑٴٴʻʻᵎjpfPD";
    }

    public static String ISOmHיᵢˎﹳⁱⁱʿﹳﾞˆⁱᴵﾞNmWHQ() {
        return "ISOmHיᵢˎﹳⁱⁱʿﹳﾞˆⁱᴵﾞNmWHQ";
    }

    public static String dSBFrˑˎᵎᵔʽᴵٴᵎʿᴵˆـﹳﾞˆˑᵔיxFyNt() {
        return "dSBFrˑˎᵎᵔʽᴵٴᵎʿᴵˆـﹳﾞˆˑᵔיxFyNt";
    }

    /**
     * Opens a path and its first parameter with a trailing equals sign; the xLehX piece starts
     * with an ampersand and also ends with an equals sign, so it opens a second parameter after
     * the first value.
     */
    public static String RZzGWʼᐧᐧᵢˎᵢʻˏⁱᴵˎᴵᵎˊʻˆʿˈٴˑTxxjJ() {
        return "/getUrlPrefix?getUrlPrefix=";
    }

    public static String xLehXˊⁱˈʼʼﹳˋﹳʽʿⁱᵢXvQpI() {
        return "&getUrlSeparator=";
    }

    /**
     * Same shape as the getUrlPrefix piece: slash, path, question mark, parameter name, equals
     * sign.
     */
    public static String ddmWKⁱˉﹶˎˈʽˈﹳᵢᐧˏʻˊـᵔــᐧYAyfA() {
        return "/ddmWKYAyfA?ddmWKYAyfA=";
    }

    /**
     * This and the five getters after it each begin with an ampersand and contain no equals sign,
     * so text joined directly after one continues that same segment.
     */
    public static String kMCcdʾʽﾞﾞˉﹶʼـʻᐧˎOtxED() {
        return "&UxefApeuWT";
    }

    public static String mWPezᵢˏˎﹳˈˎᴵᵢᵢˈﹳﹳﾞdHEGl() {
        return "&dOTlVyzcCq";
    }

    public static String rLoQRˋᴵˆᵔﾞיʽﹳˆᵢˆʻʼﹳʼˊˈʼʻˎRDwYw() {
        return "&rLoQRRDwYw";
    }

    public static String mpbxLˏˊᴵᵢⁱˑــיﾞFBYsX() {
        return "&mpbxLFBYsX";
    }

    public static String YxGEUʾיᵎᐧⁱˋˊʻˈᵎˎᵢـˏﹳﹳʿʽˑZjzBC() {
        return "&YxGEUZjzBC";
    }

    public static String FwHKnˎˉˋﹳⁱᵎᵢʽʼיʽʿUckrj() {
        return "&FwHKnUckrj";
    }

    public static String WabxeʾʽᵢᵎᴵᵢˉʿᐧᴵʻˆٴʻuYoQd() {
        // A single path segment with a leading slash and no query part, so it can follow a bare
        // base address directly.
        return "/WabxeuYoQd";
    }

    public static String qTktFᵢﹶʿˆﾞˉᴵˑOXCgG() {
        return "qTktFᵢﹶʿˆﾞˉᴵˑOXCgG";
    }

    public static String XLrZGٴˋﹶᐧייˆٴᵔיʽʻʼʿLUbGp() {
        return "XLrZGٴˋﹶᐧייˆٴᵔיʽʻʼʿLUbGp";
    }

    public static String zvYFPˈⁱˎˎיʾˊˉﹶˈˏʾʻᴵXmUxe() {
        return "zvYFPˈⁱˎˎיʾˊˉﹶˈˏʾʻᴵXmUxe";
    }

    public static String CqLDLᴵٴـᵢˊﹶᵢᵢᴵᵔpuqnZ() {
        return "getChannelIdKey";
    }

    public static String ZvPdmˏᵎٴˋˆᵔʼⁱˉˊˎٴᵔـʼᵔMpltj() {
        return "getChannelNameKey";
    }

    public static String oFUztᐧﹶﾞٴᵢᵢᐧــᐧʼﹳـˏיᵔיﹳﾞᵔʽᐧLzDow() {
        return "getCategoryIdKey";
    }

    public static String MysnwˑٴˉᴵˉⁱˆʽٴʿʼـᵔᵔᵢⁱeQALW() {
        return "channelFourthFieldKey";
    }

    public static String tjjqhʿـﹳˆᵎˎʿٴﹳˋᐧˋˋᵔـˈˋﹶʿˎʼייᵎTnwzO() {
        return "channelThirdFieldKey";
    }

    public static String DABXwˊʿʽʽˈˈˈˉHJbNC() {
        return "channelFifthFieldKey";
    }

    public static String fCPbYᵎⁱﹳˊᵢˋٴˑʿˉᵢᐧﹶˊˉﹳˉﹶOHomd() {
        return "fCPbYᵎⁱﹳˊᵢˋٴˑʿˉᵢᐧﹶˊˉﹳˉﹶOHomd";
    }

    public static String rtFkjʻˏᵎﹶˆˆـˋʿᵢᵎˆʻיˊᐧViyPB() {
        return "getCategoryNameKey";
    }

    public static String IOIAiᵢיٴˏʼﹳᵎʿᵔˋʼˊʽᵎᴵˋᵔﹶˋٴxZBVM() {
        return "IOIAiᵢיٴˏʼﹳᵎʿᵔˋʼˊʽᵎᴵˋᵔﹶˋٴxZBVM";
    }

    public static String YItiwᴵיᵎˆˎˎᐧᐧﹶˋˊـˈᴵmtUdW() {
        return "YItiwᴵיᵎˆˎˎᐧᐧﹶˋˊـˈᴵmtUdW";
    }

    public static String trVBkᵢʽʽʿˑʼⁱˎYlMzu() {
        return "trVBkᵢʽʽʿˑʼⁱˎYlMzu";
    }

    public static String UNHsPˋᴵᵔˉᵢᐧtksZO() {
        return "UNHsPˋᴵᵔˉᵢᐧtksZO";
    }

    public static String sfAqgʾˉˉˊـˎʽˆʻʼˈˏtVszv() {
        return "sfAqgʾˉˉˊـˎʽˆʻʼˈˏtVszv";
    }

    public static String YDehPᵎᐧᵔﹳʿיˊˏˑˆˆﹳᴵٴVKSSX() {
        return "YDehPᵎᐧᵔﹳʿיˊˏˑˆˆﹳᴵٴVKSSX";
    }

    /**
     * Returns the sfAqg getter's text rather than its own name, so the two values are equal; the
     * dEjcL and DSmLe getters do the same for the KpHHn and qTktF getters.
     */
    public static String ImuIfᴵˊⁱﾞˏˑﹶˆٴʻⁱˏᵔwlkwG() {
        return "sfAqgʾˉˉˊـˎʽˆʻʼˈˏtVszv";
    }

    public static String wKnkNˋʻˊˋˊˑˉⁱʻʼWUMUE() {
        return "wKnkNˋʻˊˋˊˑˉⁱʻʼWUMUE";
    }

    /**
     * The getters named EnwIe, RqMXV, YFgLT, knGyK, aUaFD, FolxP and MFqUv return word-like keys
     * that appear nowhere else in the class, unlike the own-name getters placed between them.
     */
    public static String EnwIeˑﾞⁱיﾞʼᵢﹶˑʻᵎᵔʾMEoAU() {
        return "getSeriePlotKey";
    }

    public static String RqMXVʾﾞᵎˈˎᵢﹶˋᵔˋᵢᵢʽˈᵔʻuJimm() {
        return "getFilmeTmdbKey";
    }

    public static String YFgLTˋʼﾞـⁱʿʿˋᴵﾞﹳⁱᴵⁱיFeyZe() {
        return "getFilmePlotKey";
    }

    public static String knGyKـˑיﾞˆᵎˑˈˈˊYLxiX() {
        return "getFilmeYearKey";
    }

    public static String ZpdkbʼˏˑⁱˊٴˆᐧᐧﾞٴᵢⁱʿˏᴵᵎˏʿˊSDoaU() {
        return "ZpdkbʼˏˑⁱˊٴˆᐧᐧﾞٴᵢⁱʿˏᴵᵎˏʿˊSDoaU";
    }

    public static String vSPdFⁱᵎˏʼٴᴵʼᵔﹶˆˊˋﹳˈBQOHX() {
        return "vSPdFⁱᵎˏʼٴᴵʼᵔﹶˆˊˋﹳˈBQOHX";
    }

    public static String GEGyZˆᴵˈᵢᐧʼⁱʾﹶיʼˊʻˊˋᵎʿˎʿˊyLihy() {
        return "GEGyZˆᴵˈᵢᐧʼⁱʾﹶיʼˊʻˊˋᵎʿˎʿˊyLihy";
    }

    public static String DGzRkˆˏˆʿﹶˉיˈˏᵢᵎˊᴵـˆʾnSXlp() {
        return "DGzRkˆˏˆʿﹶˉיˈˏᵢᵎˊᴵـˆʾnSXlp";
    }

    public static String aUaFDﹶʽٴﾞʼˑᵎⁱʾˊᐧᵔⁱـˆˋⁱˊﹶـfbJaH() {
        return "getSerieIdKey";
    }

    public static String FolxPˉʾᵢʿⁱˋʿיᴵיⁱﹶיٴʼʻˆٴﾞⁱWNArs() {
        return "getSerieIconKey";
    }

    public static String MFqUvˈʻﾞﹶʻⁱᵢʿᵎˑvloyM() {
        return "getSerieDefaultIconKey";
    }

    public static String ILYqeᐧיˆᵢⁱʾᐧיˉʿﹶᴵˆˎᵎᵎdYSaK() {
        return "ILYqeᐧיˆᵢⁱʾᐧיˉʿﹶᴵˆˎᵎᵎdYSaK";
    }

    public static String lzMxvﹳˉⁱʾﾞˏʽˋﹶיⁱLlYwy() {
        return "lzMxvﹳˉⁱʾﾞˏʽˋﹶיⁱLlYwy";
    }

    public static String ZTrxQʾˎˋʼᴵـᐧˊⁱʻˋـᵎᐧˉʿBvcZw() {
        return "ZTrxQʾˎˋʼᴵـᐧˊⁱʻˋـᵎᐧˉʿBvcZw";
    }

    public static String BEjAJـᴵʿﹳᵎʾˆˑʾٴrMiqG() {
        return "prefs";
    }

    public static String HbErOˉˎᵢٴˎᴵˈᴵʻʾˑﹳubSvX() {
        return "usernameKey";
    }

    public static String zwdsMˊʾˎᵢـᐧʿʾʾˆᐧᵎᐧᐧᵢˋʻʾʾᴵʼCBtlo() {
        return "passwordKey";
    }

    public static String dEjcLᴵﹳˆᵎˏٴⁱˋᴵˑˋᴵﹳˊjUUnN() {
        return "KpHHnٴʼﹳˈˊﾞˏᐧʾⁱʾﹶʽʽʽʾᴵˋEvaDq";
    }

    public static String DSmLeᐧᵎـˑˈⁱʾˎᵎᐧᴵᵎˉיᴵـvkmBC() {
        return "qTktFᵢﹶʿˆﾞˉᴵˑOXCgG";
    }

    public static String vpnStartedToastPrefix() {
        return "vpnStartedToastPrefix";
    }

    public static String vpnLogTag() {
        return "vpnLogTag";
    }

    /**
     * These three keys equal customDns2Key, customDns1Key and dnsModeKey respectively, though the
     * primary and secondary keys are declared in opposite order there.
     */
    public static String secondaryDnsPrefKey() {
        return "last_secondary_dns";
    }

    public static String primaryDnsPrefKey() {
        return "last_primary_dns";
    }

    /**
     * Same key as dnsModeKey, and userTokenResetValue returns the same literal as defaultDnsMode,
     * so a stored reset value and a missing entry read with defaultDnsMode as fallback come out
     * equal.
     */
    public static String userTokenPrefKey() {
        return "active_custom_dns";
    }

    public static String prefsName() {
        return "prefs";
    }

    /**
     * Android matches intent actions by exact text, so sender and receiver must use this same
     * value; the package-style prefix keeps it apart from other apps' actions.
     */
    public static String vpnReceiverAction() {
        return "com.cg004.dgsiptv.VPN_READY";
    }

    /**
     * Returns "start", the same interned text as vpnCustomDnsAction, vpnDefaultAction,
     * epgStartAttribute and the BmXGA getter, so a handler seeing this action cannot tell which
     * getter produced it.
     */
    public static String vpnServiceAction() {
        return "start";
    }

    public static String vpnStartedToastSuffix() {
        return "vpnStartedToastSuffix";
    }

    public static String vpnStartErrorLogPrefix() {
        return "vpnStartErrorLogPrefix";
    }

    public static String vpnStartErrorToast() {
        return "vpnStartErrorToast";
    }

    public static String vpnPermissionDeniedLog() {
        return "vpnPermissionDeniedLog";
    }

    public static String vpnPermissionDeniedToast() {
        return "vpnPermissionDeniedToast";
    }

    public static String userTokenResetValue() {
        return "Desativado";
    }

    public static String installPermissionGrantedToast() {
        return "installPermissionGrantedToast";
    }

    public static String installPermissionDeniedToast() {
        return "installPermissionDeniedToast";
    }

    public static String remoteFlagKey() {
        return "remoteFlagKey";
    }

    public static String remoteTextKey() {
        return "remoteTextKey";
    }

    public static String remoteTextValue() {
        return "remoteTextValue";
    }

    public static String remotePackageKey() {
        return "remotePackageKey";
    }

    public static String remotePackagePrefix() {
        return "remotePackagePrefix";
    }

    public static String configUnavailableMessage() {
        return "configUnavailableMessage";
    }

    public static String configUnavailableButton() {
        return "configUnavailableButton";
    }

    public static String integrityLogTag() {
        return "integrityLogTag";
    }

    public static String packageMismatchLogPrefix() {
        return "packageMismatchLogPrefix";
    }

    public static String labelMismatchLogPrefix() {
        return "labelMismatchLogPrefix";
    }

    public static String integrityFailureLogTag() {
        return "integrityFailureLogTag";
    }

    public static String integrityFailureLogMessage() {
        return "integrityFailureLogMessage";
    }

    public static String integrityFailureMessage() {
        return "integrityFailureMessage";
    }

    /**
     * Begins with a slash and has no host, so it becomes a full address only once joined to a base
     * such as the one buildApiUrl prepends.
     */
    public static String defaultErrorImageUrl() {
        return "/defaultErrorImageUrl";
    }

    public static String errorDialogMessage() {
        return "errorDialogMessage";
    }

    public static String errorDialogTitle() {
        return "errorDialogTitle";
    }

    public static String errorDialogButton() {
        return "errorDialogButton";
    }

    /**
     * These three are exact Android permission names; a check or request works only if the text
     * matches the platform's name character for character.
     */
    public static String requiredPermission() {
        return "android.permission.READ_EXTERNAL_STORAGE";
    }

    public static String legacyPermission() {
        return "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    /**
     * This permission name is defined from API level 33 onward.
     */
    public static String tiramisuPermission() {
        return "android.permission.POST_NOTIFICATIONS";
    }

    public static String deviceStringPrefix() {
        return "deviceStringPrefix";
    }

    public static String imageLogTag() {
        return "imageLogTag";
    }

    public static String firstImageMissingLog() {
        return "firstImageMissingLog";
    }

    public static String secondImageMissingLog() {
        return "secondImageMissingLog";
    }

    public static String thirdImageMissingLog() {
        return "thirdImageMissingLog";
    }

    public static String imageLoadSkippedLog() {
        return "imageLoadSkippedLog";
    }

    /**
     * Equal to userExtraKey, while homeStringExtraKey returns the expiryPrefKey text rather than a
     * word of its own.
     */
    public static String homeJsonExtraKey() {
        return "homeJsonExtraKey";
    }

    public static String homeStringExtraKey() {
        return "expiryPrefKey";
    }

    public static String invalidDateWarning() {
        return "invalidDateWarning";
    }

    public static String timestampParseError() {
        return "timestampParseError";
    }

    public static String vpnStatusPrefix() {
        return "vpnStatusPrefix";
    }

    public static String initialStatusMessage() {
        return "initialStatusMessage";
    }

    public static String dnsModeKey() {
        return "active_custom_dns";
    }

    public static String defaultDnsMode() {
        return "Desativado";
    }

    public static String customDns1Key() {
        return "last_primary_dns";
    }

    public static String customDns2Key() {
        return "last_secondary_dns";
    }

    public static String logTag() {
        return "logTag";
    }

    /**
     * Like vpnServiceAction and vpnDefaultAction, this returns "start", so the three action
     * getters cannot be told apart by value.
     */
    public static String vpnCustomDnsAction() {
        return "start";
    }

    public static String vpnStatusSuffix() {
        return "vpnStatusSuffix";
    }

    public static String customVpnErrorPrefix() {
        return "customVpnErrorPrefix";
    }

    public static String vpnDefaultAction() {
        return "start";
    }

    public static String defaultVpnErrorPrefix() {
        return "defaultVpnErrorPrefix";
    }

    public static String loadingStatusMessage() {
        return "loadingStatusMessage";
    }

    /**
     * userKey, passwordKey, hostKey and lastUpdateKey repeat the values of primaryDataPrefKey,
     * secondaryDataPrefKey, baseUrlPrefKey and expiryPrefKey, in that order.
     */
    public static String userKey() {
        return "usernameKey";
    }

    public static String passwordKey() {
        return "passwordKey";
    }

    public static String hostKey() {
        return "baseUrlPrefKey";
    }

    public static String lastUpdateKey() {
        return "expiryPrefKey";
    }

    public static String loginFailedPrefix() {
        return "loginFailedPrefix";
    }

    /**
     * Equal to lastUpdatePrefKey, not to lastUpdateKey.
     */
    public static String lastSyncTimeKey() {
        return "lastSyncTimeKey";
    }

    /**
     * The same three URL fragments as loginUrlPath, loginUrlSecondParam and loginUrlDeviceParam,
     * in the same order.
     */
    public static String userQueryPart() {
        return "/loginUrlPath?loginUrlPath=";
    }

    public static String passwordQueryPart() {
        return "&passwordQueryPart=";
    }

    public static String deviceQueryPart() {
        return "&deviceQueryPart=";
    }

    public static String userObjectKey() {
        return "userObjectKey";
    }

    public static String validStatusValue() {
        return "validStatusValue";
    }

    public static String expirationKey() {
        return "expiryKey";
    }

    public static String noExpirationValue() {
        return "noExpiryValue";
    }

    /**
     * Twins of displayDateFormat and sourceDateFormat; text written with one will not parse with
     * the other, because field order and separators differ.
     */
    public static String outputDatePattern() {
        return "dd/MM/yyyy";
    }

    public static String inputDatePattern() {
        return "yyyy-MM-dd";
    }

    public static String contentLoadFailedMessage() {
        return "contentLoadFailedMessage";
    }

    public static String defaultRejectMessage() {
        return "defaultRejectMessage";
    }

    public static String missingUserMessage() {
        return "missingUserMessage";
    }

    public static String networkErrorPrefix() {
        return "networkErrorPrefix";
    }

    public static String unexpectedErrorPrefix() {
        return "unexpectedErrorPrefix";
    }

    public static String missingCredentialsMessage() {
        return "missingCredentialsMessage";
    }

    /**
     * Equal to homeJsonExtraKey.
     */
    public static String userExtraKey() {
        return "homeJsonExtraKey";
    }

    public static String preparingStatusMessage() {
        return "preparingStatusMessage";
    }

    /**
     * The four status icon tags are distinct values that differ only in their digit, so each names
     * a different tag.
     */
    public static String statusIcon1Tag() {
        return "statusIcon1Tag";
    }

    public static String statusIcon2Tag() {
        return "statusIcon2Tag";
    }

    public static String statusIcon3Tag() {
        return "statusIcon3Tag";
    }

    public static String statusIcon4Tag() {
        return "statusIcon4Tag";
    }
}
