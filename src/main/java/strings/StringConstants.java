/*
 * Supplies fixed strings through argument-free static getters, each returning one literal. Many
 * texts repeat under several getters, some with readable names and some without. Changing a value
 * safely therefore means changing every getter that returns the same text; the comments below
 * point out these groups and the few values with URL or split syntax.
 */
package strings;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    /**
     * One of four getters in this class returning "prefs", prefsName among them.
     */
    public static String xlJKaᐧᵔـᵢˉˋᵢᵢˈⁱʻʼᵎᴵhjGyF() {
        return "prefs";
    }

    /**
     * Returns "usernameKey", as do usernameKey, userIdPrefKey and two more getters in this class.
     */
    public static String JaGWPٴᵢﹳᴵٴיʽיᵎʻⁱﹶˉGWuwr() {
        return "usernameKey";
    }

    /**
     * Returns "passwordKey", as do passwordKey, userNamePrefKey and two more getters in this
     * class.
     */
    public static String PdmUnʼʻᵢﾞᵔⁱˋﹳᴵᐧﹳﹳᴵᵎʿʽqZyoy() {
        return "passwordKey";
    }

    public static String hhUHvᴵיˋﹶᵢʿʼʽﹳⁱᵔˉᐧٴxLKfl() {
        return "hhUHvᴵיˋﹶᵢʿʼʽﹳⁱᵔˉᐧٴxLKfl";
    }

    public static String ovYDxʽˊˊᴵᵢˈـˑˎˎˎᵎQgmAa() {
        return "ovYDxʽˊˊᴵᵢˈـˑˎˎˎᵎQgmAa";
    }

    public static String EPBRcˏʾˊⁱˎʻﾞʾˋᵔᐧʼʾⁱʽˆBmfME() {
        return "getChannelNameKey";
    }

    public static String xipzfˎˆᵔˉᵢـˊיⁱˋיˑzSkMb() {
        return "xipzfˎˆᵔˉᵢـˊיⁱˋיˑzSkMb";
    }

    /**
     * This and the next two getters repeat "prefs", "usernameKey" and "passwordKey", the same
     * texts as the three getters at the top of the class.
     */
    public static String SpiNlⁱʾٴᐧⁱᵔᵔᴵᵎᐧᐧˆיˉˎﾞUAGvO() {
        return "prefs";
    }

    public static String hNCpsʻٴיٴﾞﹶיـʿˑrbEWZ() {
        return "usernameKey";
    }

    public static String MRFqiᵎˉﹶˎᵎᵎˑˑavDJl() {
        return "passwordKey";
    }

    /**
     * A query fragment: "&" starts another parameter and "=" expects its value.
     */
    public static String nEScjʾˑˊʼˊˋיˎⁱᴵʼⁱˎﹳﹳPpASv() {
        return "&getUrlSeparator=";
    }

    /**
     * A path plus the first query parameter, open for a value. With the fragment above it joins as
     * prefix + "a" + fragment + "b", giving "/getUrlPrefix?getUrlPrefix=a&getUrlSeparator=b".
     */
    public static String VCMCIﹳיٴʻˆﹶˈⁱᵎʽʼʽˊᴵHoeFR() {
        return "/getUrlPrefix?getUrlPrefix=";
    }

    /**
     * Starts with "&" but has no "=", so when appended to a query it adds a parameter name with no
     * value.
     */
    public static String UxefAⁱʿᵢˈˉٴˑـיˉˋᐧˑˋʽיﹳᵢᵢʻpeuWT() {
        return "&UxefApeuWT";
    }

    /**
     * Same shape as the previous getter: a parameter name with no value.
     */
    public static String dOTlVᐧᴵˆיˊᵢٴˉˋˆᐧᵢˈⁱיᴵyzcCq() {
        return "&dOTlVyzcCq";
    }

    public static String pLEMEˎᵎᐧˎˊˑʻʿˎⁱٴﹶـˏˊᵎtiBPn() {
        return "getCategoryIdKey";
    }

    public static String cTpsUʾᵔיʼʼᵢˈᐧˏˎﹳˑⁱᵔﹳˑˊᵢjIOhN() {
        return "getCategoryNameKey";
    }

    public static String qVgQvˎʽٴᐧـⁱᐧʽﾞᵔʻʿChobZ() {
        return "qVgQvˎʽٴᐧـⁱᐧʽﾞᵔʻʿChobZ";
    }

    public static String CBVFkᵎיﾞʼﾞʿˊᴵˎʾـٴdSTQI() {
        return "getChannelIdKey";
    }

    public static String lsChPᵢˆﹳˉˊﹳᵎᵎᵔﹶᵔˋᴵⁱPFFxq() {
        return "channelFourthFieldKey";
    }

    public static String IfXYOʿʾיʻʽᵔˆˆˑᵔeWmey() {
        return "channelFifthFieldKey";
    }

    public static String AdmZDٴʻᴵˋˊˊᴵٴﹳˎˉʻʼˉᵎٴᵎיﾞˊˋˎMEMts() {
        return "AdmZDٴʻᴵˋˊˊᴵٴﹳˎˉʻʼˉᵎٴᵎיﾞˊˋˎMEMts";
    }

    public static String brkMuᐧﹶˊﹳˉˑᴵﹶʽٴᵢʽᐧxlHIk() {
        return "brkMuᐧﹶˊﹳˉˑᴵﹶʽٴᵢʽᐧxlHIk";
    }

    /**
     * Begins a query with "?" and ends with "=", so it belongs right after a path and before a
     * value. In a URL only the first "?" starts the query.
     */
    public static String aooigיˑﾞٴᵔʽיᵎʼᴵיˊᴵᵢBTbCH() {
        return "?aooigBTbCH=";
    }

    /**
     * The HTTP method name. Method names are case-sensitive, so it must stay upper case.
     */
    public static String xprgIיʽـʽˏʿˑˋـˉtlZls() {
        return "GET";
    }

    public static String aSipyٴﾞʻﹳˑˏˆٴʿـʼˑʻʿʽᴵHyEqn() {
        return "aSipyٴﾞʻﹳˑˏˆٴʿـʼˑʻʿʽᴵHyEqn";
    }

    public static String oWBYTᵔﹳˎﹶˎˎʻᐧʽᴵᐧˆˈˉˉʼWmYDv() {
        return "oWBYTᵔﹳˎﹶˎˎʻᐧʽᴵᐧˆˈˉˉʼWmYDv";
    }

    public static String sWHQzˉˏʼיʾⁱˎᵔﾞᴵᴵˑcAWSv() {
        return "sWHQzˉˏʼיʾⁱˎᵔﾞᴵᴵˑcAWSv";
    }

    /**
     * Another query start with the same shape: "?", a name, "=", then the value.
     */
    public static String BvvVHٴﹳᵎיˆᵎˊᵢˏʿˈˉTKgqu() {
        return "?BvvVHTKgqu=";
    }

    /**
     * The same "GET" as the earlier getter.
     */
    public static String AskJWᴵﹳᵔᐧـٴᵢיᐧʻʽˉˆـqUuKp() {
        return "GET";
    }

    public static String uwaofٴʼʿʽٴʾʽˉﹶᵢﾞʼʼˎkmHgB() {
        return "uwaofٴʼʿʽٴʾʽˉﹶᵢﾞʼʼˎkmHgB";
    }

    public static String IJOjVʻﹶᵔﹳᐧⁱˊˈˆﹶʼـʽﹶʿˑٴˎﹳᐧmYbuG() {
        return "IJOjVʻﹶᵔﹳᐧⁱˊˈˆﹶʼـʽﹶʿˑٴˎﹳᐧmYbuG";
    }

    public static String tIJZyᵔᵔˋˎᵔˋˆˈˆـﾞـᐧﹶﹶʼTyXjv() {
        return "tIJZyᵔᵔˋˎᵔˋˆˈˆـﾞـᐧﹶﹶʼTyXjv";
    }

    public static String gozNaٴᵔʻˏᵢʽיˋˊˈᵎˋoAwju() {
        return "gozNaٴᵔʻˏᵢʽיˋˊˈᵎˋoAwju";
    }

    public static String hoIJsˊﹳⁱٴᵢˑˋﹶᵢʾٴʽˋᐧﹶʻﾞﾞـᴵʽˑMvbRt() {
        return "hoIJsˊﹳⁱٴᵢˑˋﹶᵢʾٴʽˋᐧﹶʻﾞﾞـᴵʽˑMvbRt";
    }

    public static String iWVMjᵢﾞᵢᴵⁱʿʽˈⁱʼʽᵎʽٴᴵʿObLYf() {
        return "iWVMjᵢﾞᵢᴵⁱʿʽˈⁱʼʽᵎʽٴᴵʿObLYf";
    }

    /**
     * The value is the name of another getter in this class, which returns this same text, so the
     * two give one value.
     */
    public static String nwQlDᵎˏⁱʿˈˊʽٴـיᵎʻٴـDYnhx() {
        return "aSipyٴﾞʻﹳˑˏˆٴʿـʼˑʻʿʽᴵHyEqn";
    }

    public static String supVrˎﹳʼﹳﹶˉⁱﹶʿᵢᴵˏﹶˆᵔʼʼiTviR() {
        return "supVrˎﹳʼﹳﹶˉⁱﹶʿᵢᴵˏﹶˆᵔʼʼiTviR";
    }

    public static String XgxIbˏˊˋﹳˋˆʼˆˎﾞʼᴵgstLR() {
        return "XgxIbˏˊˋﹳˋˆʼˆˎﾞʼᴵgstLR";
    }

    /**
     * Also returns the name of another getter in this class, matching that getter's own value.
     */
    public static String sqLAZﹳˈˎـˎˊˋᐧˉⁱˏﹳˆˎˎˏʻᵎⁱᐧSPpbd() {
        return "uwaofٴʼʿʽٴʾʽˉﹶᵢﾞʼʼˎkmHgB";
    }

    public static String wtDaeⁱʼᐧʻˎﹶˋﹳᴵʽˎʿˊٴʿˆHtjOj() {
        return "wtDaeⁱʼᐧʻˎﹶˋﹳᴵʽˎʿˊٴʿˆHtjOj";
    }

    public static String DzRXCˎˆⁱᵢˎﹶﹳיʻʼﹶʽˏﾞˆʻـˏYHsra() {
        return "DzRXCˎˆⁱᵢˎﹶﹳיʻʼﹶʽˏﾞˆʻـˏYHsra";
    }

    public static String apiBaseUrlSuffix() {
        return "/apiBaseUrlSuffix";
    }

    /**
     * Slash-led, joined the same way as apiBaseUrlSuffix.
     */
    public static String apiPathSuffix() {
        return "/apiPathSuffix";
    }

    public static String sixthExtraKey() {
        return "sixthExtraKey";
    }

    public static String seventhExtraKey() {
        return "seventhExtraKey";
    }

    public static String firstExtraKey() {
        return "firstExtraKey";
    }

    public static String secondExtraKey() {
        return "secondExtraKey";
    }

    public static String thirdExtraKey() {
        return "thirdExtraKey";
    }

    public static String fourthExtraKey() {
        return "fourthExtraKey";
    }

    public static String fifthExtraKey() {
        return "fifthExtraKey";
    }

    /**
     * Returns "backFlagExtra", also returned by homeFlagKey, a later getter here and
     * getExtraHomeFlag in constants.StringConstants, so all of them name one key.
     */
    public static String backFlagExtra() {
        return "backFlagExtra";
    }

    public static String backMovieIdExtra() {
        return "backMovieIdExtra";
    }

    public static String prefsName() {
        return "prefs";
    }

    /**
     * Returns "usernameKey", the same value as usernameKey.
     */
    public static String userIdPrefKey() {
        return "usernameKey";
    }

    /**
     * Returns "passwordKey", the same value as passwordKey.
     */
    public static String userNamePrefKey() {
        return "passwordKey";
    }

    public static String missingMovieMessage() {
        return "missingMovieMessage";
    }

    public static String movieExtra() {
        return "movieExtra";
    }

    public static String movieIdExtra() {
        return "movieIdExtra";
    }

    public static String invalidMovieMessage() {
        return "invalidMovieMessage";
    }

    /**
     * Returns "favoritesPrefKey", which is not the "favoritesKey" of favoritesKey, so the two keys
     * hold separate data.
     */
    public static String favoritesPrefKey() {
        return "favoritesPrefKey";
    }

    public static String removeFavoriteLabel() {
        return "removeFavoriteLabel";
    }

    public static String addFavoriteLabel() {
        return "addFavoriteLabel";
    }

    public static String videoUrlExtra() {
        return "videoUrlExtra";
    }

    public static String videoTitleExtra() {
        return "videoTitleExtra";
    }

    public static String videoUnavailableMessage() {
        return "videoUnavailableMessage";
    }

    public static String logTag() {
        return "logTag";
    }

    public static String yearKey() {
        return "yearKey";
    }

    public static String missingTmdbIdMessage() {
        return "missingTmdbIdMessage";
    }

    public static String genresLabel() {
        return "genresLabel";
    }

    public static String yearLabel() {
        return "yearLabel";
    }

    public static String ratingLabel() {
        return "ratingLabel";
    }

    public static String detailsErrorMessage() {
        return "detailsErrorMessage";
    }

    public static String detailsObjectKey() {
        return "detailsObjectKey";
    }

    public static String synopsisKey() {
        return "synopsisKey";
    }

    public static String synopsisFallback() {
        return "synopsisFallback";
    }

    public static String notAvailable() {
        return "notAvailable";
    }

    public static String ratingTextKey() {
        return "ratingTextKey";
    }

    public static String yearTextKey() {
        return "yearTextKey";
    }

    /**
     * A literal hyphen for String.split: "2021-03-04" gives "2021", "03" and "04".
     * releaseDateSeparator and one later getter return the same text.
     */
    public static String yearSeparator() {
        return "-";
    }

    public static String genresTextKey() {
        return "genresTextKey";
    }

    public static String genresSeparator() {
        return "genresSeparator";
    }

    public static String tmdbIdKey() {
        return "tmdbIdKey";
    }

    public static String tmdbIdFallbackKey() {
        return "tmdbIdFallbackKey";
    }

    public static String tmdbIdSecondFallbackKey() {
        return "tmdbIdSecondFallbackKey";
    }

    public static String invalidTmdbIdValue() {
        return "invalidTmdbIdValue";
    }

    public static String detailsParseErrorMessage() {
        return "detailsParseErrorMessage";
    }

    /**
     * A slash-led path, ready to follow a base URL that has no trailing slash.
     */
    public static String extraPrefixPath() {
        return "/extraPrefixPath";
    }

    public static String resultCategoryIdKey() {
        return "resultCategoryIdKey";
    }

    public static String resultSerieIdKey() {
        return "resultSerieIdKey";
    }

    public static String homeFlagKey() {
        return "backFlagExtra";
    }

    public static String homeCategoryIdKey() {
        return "homeCategoryIdKey";
    }

    public static String homeSerieIdKey() {
        return "homeSerieIdKey";
    }

    public static String usernameKey() {
        return "usernameKey";
    }

    public static String passwordKey() {
        return "passwordKey";
    }

    public static String serieExtraKey() {
        return "serieExtraKey";
    }

    public static String serieIdExtraKey() {
        return "serieIdExtraKey";
    }

    public static String categoryIdExtraKey() {
        return "categoryIdExtraKey";
    }

    public static String nullSerieToast() {
        return "nullSerieToast";
    }

    public static String missingExtraToast() {
        return "missingExtraToast";
    }

    /**
     * Returns "favoritesKey", which a later getter also returns; favoritesPrefKey's value differs.
     */
    public static String favoritesKey() {
        return "favoritesKey";
    }

    public static String favoriteOnLabel() {
        return "favoriteOnLabel";
    }

    public static String favoriteOffLabel() {
        return "favoriteOffLabel";
    }

    public static String plotFallback() {
        return "plotFallback";
    }

    public static String directorFallback() {
        return "directorFallback";
    }

    public static String castFallback() {
        return "castFallback";
    }

    public static String genreFallback() {
        return "genreFallback";
    }

    public static String genreLabel() {
        return "genreLabel";
    }

    public static String castLabel() {
        return "castLabel";
    }

    public static String directorLabel() {
        return "directorLabel";
    }

    public static String noDetailsToast() {
        return "noDetailsToast";
    }

    public static String infoKey() {
        return "infoKey";
    }

    public static String parseFailedToast() {
        return "parseFailedToast";
    }

    public static String missingValueText() {
        return "missingValueText";
    }

    /**
     * The same hyphen as yearSeparator.
     */
    public static String releaseDateSeparator() {
        return "-";
    }

    public static String genreYearSeparator() {
        return "genreYearSeparator";
    }

    public static String errorLogPrefix() {
        return "errorLogPrefix";
    }

    public static String errorToast() {
        return "errorToast";
    }

    /**
     * A slash-led path, joined like the other paths here.
     */
    public static String RyeyFʽᵢᵔˏـﹶʾﾞʼᵢRByhU() {
        return "/RyeyFRByhU";
    }

    /**
     * This and the next four getters repeat, in order, the values of resultCategoryIdKey,
     * resultSerieIdKey, backFlagExtra, homeCategoryIdKey and homeSerieIdKey.
     */
    public static String WwLcdˋʽיˉــʻᵔʿٴˊﾞtUOPh() {
        return "resultCategoryIdKey";
    }

    public static String cnHbhᵎˈٴˎᵢʻᴵٴˈﹶᵔˋᵎᵔhEgMU() {
        return "resultSerieIdKey";
    }

    public static String wQyjDˉﹳˎʿﹳᴵˊˏʽᵎﹶʽrqQhv() {
        return "backFlagExtra";
    }

    public static String qGpxpˑˑʼـˏⁱˎٴzQQqw() {
        return "homeCategoryIdKey";
    }

    public static String sEKqyˎʾʻﾞⁱˋٴﹶˆʻˆᐧᵔﹶDavvd() {
        return "homeSerieIdKey";
    }

    /**
     * This and the next two getters repeat "prefs", "usernameKey" and "passwordKey" once more.
     */
    public static String xKJSSᵔـᴵᵢⁱᵢˊʻٴᵔʿᐧʿˑgGIEd() {
        return "prefs";
    }

    public static String lTgtAˏʽʿˎᐧˉˑᵔʼᴵﹶᐧיxDhgJ() {
        return "usernameKey";
    }

    public static String vUsIzᵢﾞᵢˏﾞᵎˑﾞٴʽᵎﾞᐧﹳˉᵎˋˉkoAME() {
        return "passwordKey";
    }

    public static String atxtKʿʽⁱˊˑʻᴵﾞʽʻʿʼᴵʿﹶﹶⁱᴵⁱᵔjzqwl() {
        return "atxtKʿʽⁱˊˑʻᴵﾞʽʻʿʼᴵʿﹶﹶⁱᴵⁱᵔjzqwl";
    }

    public static String rcHVTᵢﾞʽᵢˉٴˆʼⁱˑᵢʻˊᴵˊʾmSZUt() {
        return "rcHVTᵢﾞʽᵢˉٴˆʼⁱˑᵢʻˊᴵˊʾmSZUt";
    }

    public static String YbymtـʾᵢﾞᵎʻˎﾞoyWnK() {
        return "YbymtـʾᵢﾞᵎʻˎﾞoyWnK";
    }

    public static String lFrnQᵔʼˊיˉʿᵢﾞˊﾞˋˑﾞᵢיˈvSECx() {
        return "lFrnQᵔʼˊיˉʿᵢﾞˊﾞˋˑﾞᵢיˈvSECx";
    }

    public static String jGqWnˋˑᐧʾʼˊˊˊfrZOp() {
        return "jGqWnˋˑᐧʾʼˊˊˊfrZOp";
    }

    /**
     * Returns "favoritesKey", the same value as favoritesKey.
     */
    public static String vdAQjˋʻˈٴˆˑˊﹶᵢˏˏﾞʽˏʼˈUxFeC() {
        return "favoritesKey";
    }

    public static String JtgVsـʼᵔʿʿʼᵔʼˆיgbiTD() {
        return "JtgVsـʼᵔʿʿʼᵔʼˆיgbiTD";
    }

    public static String imqZyˋʽᴵʼˆⁱⁱـˆˋˈـﹳᵔˋٴﹳᵎٴיʿٴhTUUP() {
        return "imqZyˋʽᴵʼˆⁱⁱـˆˋˈـﹳᵔˋٴﹳᵎٴיʿٴhTUUP";
    }

    public static String MfHbIˆˋˉᵔˉᴵˆᵔⁱʾˈייᐧᴵᴵʼˑxkYEI() {
        return "MfHbIˆˋˉᵔˉᴵˆᵔⁱʾˈייᐧᴵᴵʼˑxkYEI";
    }

    public static String jMNDSˋˉˆʽˎˋﹳˏﹳٴᴵᵎـˉˉˑᵢʿᴵٴﾞʼhZfLC() {
        return "jMNDSˋˉˆʽˎˋﹳˏﹳٴᴵᵎـˉˉˑᵢʿᴵٴﾞʼhZfLC";
    }

    public static String PbmoFⁱʿʼˏʾﾞˆˈـﾞﾞᴵʿᴵˏᴵˑٴˉˎʿᵎfawOQ() {
        return "PbmoFⁱʿʼˏʾﾞˆˈـﾞﾞᴵʿᴵˏᴵˑٴˉˎʿᵎfawOQ";
    }

    public static String oufRCʻˉᴵˈˉʽˏˋˊˊﹶʼBUSwM() {
        return "oufRCʻˉᴵˈˉʽˏˋˊˊﹶʼBUSwM";
    }

    public static String LJLhUᐧˏˋᐧˊˉⁱٴᵎיLgFcg() {
        return "LJLhUᐧˏˋᐧˊˉⁱٴᵎיLgFcg";
    }

    public static String yHXwUـʼﹳᐧʾٴddhVj() {
        return "yHXwUـʼﹳᐧʾٴddhVj";
    }

    public static String GqHrsʿˋˎﹳˎˉˉיˉᵢٴʿʾٴﾞuctOr() {
        return "GqHrsʿˋˎﹳˎˉˉיˉᵢٴʿʾٴﾞuctOr";
    }

    public static String HGEUDˉٴʾⁱˈﹳˉˑᵔˆٴﹶᵎⁱʻˊGNfre() {
        return "HGEUDˉٴʾⁱˈﹳˉˑᵔˆٴﹶᵎⁱʻˊGNfre";
    }

    /**
     * Returns "infoKey", the same value as infoKey.
     */
    public static String mRczxʻᵢﹶיᵎיˊʿﾞˋˊʾCXSIa() {
        return "infoKey";
    }

    public static String iAJmtⁱٴᵢʽʿˊˋˆﾞⁱᵢﹳיᵢᐧʿGxjCD() {
        return "iAJmtⁱٴᵢʽʿˊˋˆﾞⁱᵢﹳיᵢᐧʿGxjCD";
    }

    public static String ppconﾞיʼᐧʾʾˆⁱٴᵔʼᵢˎﹶיˑﾞᵎaXvQz() {
        return "ppconﾞיʼᐧʾʾˆⁱٴᵔʼᵢˎﹶיˑﾞᵎaXvQz";
    }

    /**
     * A third getter returning "-"; splitting on it works as it does for yearSeparator.
     */
    public static String EfMVqʾʽˋʻˊˋﹶʽvGIKA() {
        return "-";
    }

    public static String FfKjkˏˈᴵˏʽⁱʾˆʿˈᐧᵔـᴵיˊJjkQk() {
        return "FfKjkˏˈᴵˏʽⁱʾˆʿˈᐧᵔـᴵיˊJjkQk";
    }

    public static String nFkRoﾞﹳˊـˑᵢﾞٴᵢᵎᐧᴵʾˎUZwrT() {
        return "nFkRoﾞﹳˊـˑᵢﾞٴᵢᵎᐧᴵʾˎUZwrT";
    }

    public static String qIAYUᵔˏˆˋﹶˋـˊʼˉﾞʾﹶˏAEFoo() {
        return "qIAYUᵔˏˆˋﹶˋـˊʼˉﾞʾﹶˏAEFoo";
    }

    public static String NDzdjᵢˈʾˊᐧʼⁱᵎDaTNm() {
        return "NDzdjᵢˈʾˊᐧʼⁱᵎDaTNm";
    }
}
