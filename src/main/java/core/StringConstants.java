/*
 * Supplies fixed strings through argument-free static getters that always return one literal. Most
 * getters return their own name, non-ASCII characters included, so renaming one means changing its
 * literal too. The rest return a URL path, a URL scheme, a separator, a split pattern, a digit or
 * the preference name, and each of these is noted where it appears.
 */
package core;

/**
 * Hidden strings of the first commit: placeholders (the getter's own name, or its letters
 * and digits inside URL syntax) except where a literal, the platform or a parsed format
 * fixes the value (see shared/strings.md).
 */
public final class StringConstants {

    public static String Szbdh_ʿﹳﾞˆـיⁱˏˎᵔˉʼᵔˑʾʽᵢAQzsz() {
        return "Szbdh_ʿﹳﾞˆـיⁱˏˎᵔˉʼᵔˑʾʽᵢAQzsz";
    }

    public static String NTJxdˊʽˉˆᵔٴﾞᵎﹶˋיMDcOM() {
        return "NTJxdˊʽˉˆᵔٴﾞᵎﹶˋיMDcOM";
    }

    public static String sCpQzיـיʽˈᵔᵔـʽʾᴵᴵﾞˆˋⁱﹳﹶﹶVlvuI() {
        return "sCpQzיـיʽˈᵔᵔـʽʾᴵᴵﾞˆˋⁱﹳﹶﹶVlvuI";
    }

    public static String TKNCSʾـᵎﹶⁱᵎᵢיᐧᴵᐧʿˉʾﹶᵔʼʼʻˏיQWZoc() {
        return "TKNCSʾـᵎﹶⁱᵎᵢיᐧᴵᐧʿˉʾﹶᵔʼʼʻˏיQWZoc";
    }

    public static String ASFVpﹶـיˑˈˋʼﹳadYRh() {
        return "ASFVpﹶـיˑˈˋʼﹳadYRh";
    }

    public static String sPHqoⁱˎˊˊˈˉﾞˑˑˎᵔˋﾞˉʾיـʿKQGHv() {
        return "sPHqoⁱˎˊˊˈˉﾞˑˑˎᵔˋﾞˉʾיـʿKQGHv";
    }

    public static String ouWenˊᵎˋᴵˏᐧיʿﹶᵢʻʻʼoNNed() {
        return "ouWenˊᵎˋᴵˏᐧיʿﹶᵢʻʻʼoNNed";
    }

    public static String tBWiKˑיʽˏᵔˋـˉᴵʽˈʻˋʼuWhSL() {
        return "tBWiKˑיʽˏᵔˋـˉᴵʽˈʻˋʼuWhSL";
    }

    public static String cmKvNיʽٴـˊʽٴⁱﾞˆˏˏᴵـˆـubbmu() {
        return "cmKvNיʽٴـˊʽٴⁱﾞˆˏˏᴵـˆـubbmu";
    }

    public static String YfFosﾞᴵᵢʻˋﾞˋˉʽᴵʼʾˊˏTlASU() {
        return "YfFosﾞᴵᵢʻˋﾞˋˉʽᴵʼʾˊˏTlASU";
    }

    public static String MJIrlᵔˑˎᵢˏיᵔʾˏᵔᵔᵔʾﹳhRNNX() {
        return "MJIrlᵔˑˎᵢˏיᵔʾˏᵔᵔᵔʾﹳhRNNX";
    }

    public static String IwOdHﾞⁱˑﹶⁱʽᵎـיﾞxGgWv() {
        return "IwOdHﾞⁱˑﹶⁱʽᵎـיﾞxGgWv";
    }

    public static String GREeaʼᐧⁱـʽʾᐧʾʻᐧﹶﹶʾᴵʼיcCWxI() {
        return "GREeaʼᐧⁱـʽʾᐧʾʻᐧﹶﹶʾᴵʼיcCWxI";
    }

    public static String DMMOoʽˉᵔˊˊʽᵔˊˈˈˏᐧʻˊˈיhUlox() {
        return "DMMOoʽˉᵔˊˊʽᵔˊˈˈˏᐧʻˊˈיhUlox";
    }

    public static String sLidcיˎᵢˊٴˆˊˏᵢˑˉˋٴʿLrkAp() {
        return "sLidcיˎᵢˊٴˆˊˏᵢˑˉˋٴʿLrkAp";
    }

    public static String BHaDDʼˊﹶˈــˆˉʿˆjEGuC() {
        return "BHaDDʼˊﹶˈــˆˉʿˆjEGuC";
    }

    public static String WTzVDﹶיⁱʼⁱـᵎʼᵢـʼᵔˈᵢʿʾHGihk() {
        return "WTzVDﹶיⁱʼⁱـᵎʼᵢـʼᵔˈᵢʿʾHGihk";
    }

    public static String XQvTVˆˉˋᵔיʻﹳˆʿʽˋٴיgiGEL() {
        return "XQvTVˆˉˋᵔיʻﹳˆʿʽˋٴיgiGEL";
    }

    public static String VDBigﹶﹳᵢיᵢʼⁱᵎˆʻᴵˑיˈˏᵢᵔˊᵎﹶsYrvl() {
        return "VDBigﹶﹳᵢיᵢʼⁱᵎˆʻᴵˑיˈˏᵢᵔˊᵎﹶsYrvl";
    }

    public static String ZMpCIᐧᵔˉᴵˏיʾﹶʼᵔˑⁱٴˏיﾞـybOwm() {
        return "ZMpCIᐧᵔˉᴵˏיʾﹶʼᵔˑⁱٴˏיﾞـybOwm";
    }

    public static String JsyrSʿʽﹳᐧᵎʾˏʿʿʽˎᵎיᐧTmsmm() {
        return "JsyrSʿʽﹳᐧᵎʾˏʿʿʽˎᵎיᐧTmsmm";
    }

    public static String INXNrיᵢٴʻzVbjw() {
        return "INXNrיᵢٴʻzVbjw";
    }

    public static String YpRsCﹳᵎﹶﹶـˆˊˊʿˈᵔˈˋᐧˆʻיᐧʾﾞQLkBV() {
        return "YpRsCﹳᵎﹶﹶـˆˊˊʿˈᵔˈˋᐧˆʻיᐧʾﾞQLkBV";
    }

    public static String nbElIʽˊˆʽˈᵎˎˆᵔʻﹳʼⁱٴﾞﹶWYbOC() {
        return "nbElIʽˊˆʽˈᵎˎˆᵔʻﹳʼⁱٴﾞﹶWYbOC";
    }

    public static String fVHmPᐧיⁱʾˈᵢיʻˏיᐧﹳwgMOP() {
        return "fVHmPᐧיⁱʾˈᵢיʻˏיᐧﹳwgMOP";
    }

    public static String HOGqBᐧˑˑᵢᐧˏʽˊʽﾞˋיᵎˎˑˊeyLAy() {
        return "HOGqBᐧˑˑᵢᐧˏʽˊʽﾞˋיᵎˎˑˊeyLAy";
    }

    public static String aeWUrᵎˑˋʽﹶʿᐧʼᵎʾⁱˎﹶˉJaVqB() {
        return "aeWUrᵎˑˋʽﹶʿᐧʼᵎʾⁱˎﹶˉJaVqB";
    }

    public static String vbAGEˏʼﹶـᵎﹶʽʾVDJLB() {
        return "vbAGEˏʼﹶـᵎﹶʽʾVDJLB";
    }

    public static String hgdHtᴵʽˉᴵʾʾˈﾞˈᴵיˆˏʿˑˑʿbYcTQ() {
        return "/hgdHtbYcTQ";
    }

    public static String cXTthᵔʼˉⁱᵎˈᴵᴵᐧⁱיˑTAEFW() {
        return "cXTthᵔʼˉⁱᵎˈᴵᴵᐧⁱיˑTAEFW";
    }

    /**
     * Returns the text "0", not a number. Compare it with equals, or parse it; Integer.parseInt
     * gives 0.
     */
    public static String gsHOcⁱʾˊᴵˉˆᵎʿﹶﹶʽʽיˑʾﹳⁱʽicAPq() {
        return "0";
    }

    public static String afPViˎˊˏﹳﾞʻᵢˊᴵʾʾʼٴיⁱʽˑᴵᐧᐧˊיWBHVa() {
        return "afPViˎˊˏﹳﾞʻᵢˊᴵʾʾʼٴיⁱʽˑᴵᐧᐧˊיWBHVa";
    }

    /**
     * Returns the regex backslash-dot for String.split. "1.2.3" splits into "1", "2" and "3",
     * whereas an unescaped dot matches every character and leaves an empty array.
     */
    public static String HDejTᵎˋיˑﾞˎˏـﹶﹳYrdVP() {
        return "\\.";
    }

    public static String GTFQIʽˏᐧʾʼⁱˑˎˑٴᴵﹶBqobt() {
        return "GTFQIʽˏᐧʾʼⁱˑˎˑٴᴵﹶBqobt";
    }

    public static String GwXWCﾞﾞˋـﹶʻˎᵔⁱﹳˏⁱNYUPB() {
        return "GwXWCﾞﾞˋـﹶʻˎᵔⁱﹳˏⁱNYUPB";
    }

    public static String FOfDgʿˉʿٴᵔיˈـʻˈᵔᴵʼˊJefNC() {
        return "FOfDgʿˉʿٴᵔיˈـʻˈᵔᴵʼˊJefNC";
    }

    public static String IzjsCʿⁱʻⁱᵢᴵᴵᴵʽʿˆʼʻˎﹶˆʻʼٴﹶᐧᐧﹶˊNEewV() {
        return "IzjsCʿⁱʻⁱᵢᴵᴵᴵʽʿˆʼʻˎﹶˆʻʼٴﹶᐧᐧﹶˊNEewV";
    }

    public static String JfxkgʼʾـˆpwGbS() {
        return "JfxkgʼʾـˆpwGbS";
    }

    public static String rdjljʼᵔٴˎˆˆʾﹳﹶﾞʻﹳיʽﹳˑvLoOx() {
        return "rdjljʼᵔٴˎˆˆʾﹳﹶﾞʻﹳיʽﹳˑvLoOx";
    }

    /**
     * Returns a single colon. A colon is not special in a regex, so String.split on it turns "a:b"
     * into "a" and "b".
     */
    public static String NvakjᵎיﾞˉᐧﹳـﾞˑʾᴵˋﹶˎmiLUJ() {
        return ":";
    }

    public static String kMkGDﹳˑʿـᵢᵔˊˉᵔﹶhijNx() {
        return "kMkGDﹳˑʿـᵢᵔˊˉᵔﹶhijNx";
    }

    public static String oJIqoⁱʾﹳʻʿᵎⁱʽʽˑﹶיʼʾˊʿﹳˎeFwaY() {
        return "oJIqoⁱʾﹳʻʿᵎⁱʽʽˑﹶיʼʾˊʿﹳˎeFwaY";
    }

    /**
     * Returns a path plus the start of a query ending in "=". A value appended directly becomes
     * that parameter's value; for example, "42" gives "/PThBOKANEu?PThBOKANEu=42". Any further
     * parameters need "&".
     */
    public static String PThBOˆᐧˋـˑᴵʻˑٴʿﹶᴵʽᵔKANEu() {
        return "/PThBOKANEu?PThBOKANEu=";
    }

    public static String utFNiˎᐧᵢﹳˉﹶᵔʿᵎˑᵔﹶʿⁱᵢٴᵢˏdIYDs() {
        return "utFNiˎᐧᵢﹳˉﹶᵔʿᵎˑᵔﹶʿⁱᵢٴᵢˏdIYDs";
    }

    public static String uzFdlᐧᵢˉٴʾⁱיˎˊⁱʻʻˉᐧVdiDY() {
        return "uzFdlᐧᵢˉٴʾⁱיˎˊⁱʻʻˉᐧVdiDY";
    }

    public static String jJjIxᵎﹳᵎⁱʽˎᐧˈʿʼﾞﾞmlPlP() {
        return "jJjIxᵎﹳᵎⁱʽˎᐧˈʿʼﾞﾞmlPlP";
    }

    public static String GOjjfˑˊʽˎʽיˑʿˉˎᴵʼˎʻᐧᴵvTdpB() {
        return "GOjjfˑˊʽˎʽיˑʿˉˎᴵʼˎʻᐧᴵvTdpB";
    }

    public static String EZZVwᵢיʾᵔﾞٴˈʼbySaa() {
        return "EZZVwᵢיʾᵔﾞٴˈʼbySaa";
    }

    public static String JMudSᵔᐧˎﹳﹶיـˊᵢⁱﾞʾﹶʿﹳˉˏʼBqRlN() {
        return "JMudSᵔᐧˎﹳﹶיـˊᵢⁱﾞʾﹶʿﹳˉˏʼBqRlN";
    }

    public static String mSzifˉᵎٴﹳʻʾᵢˑﹳˎFSnKX() {
        return "mSzifˉᵎٴﹳʻʾᵢˑﹳˎFSnKX";
    }

    public static String TKRaMˑʼﾞʽᐧʽˑٴʼˊﾞˆˆˆʿـLuqhd() {
        return "TKRaMˑʼﾞʽᐧʽˑٴʼˊﾞˆˆˆʿـLuqhd";
    }

    public static String DOdfNˋᵢﹶⁱʿᴵᐧᵎˆʼʼʽʻʼᵢˈٴᴵeKGgN() {
        return "DOdfNˋᵢﹶⁱʿᴵᐧᵎˆʼʼʽʻʼᵢˈٴᴵeKGgN";
    }

    public static String mxVBaﾞʽʽˆˋᵎﾞˎˆᵢˋˎˊʻˋﹳYdxLo() {
        return "mxVBaﾞʽʽˆˋᵎﾞˎˆᵢˋˎˊʻˋﹳYdxLo";
    }

    public static String QcBQGﹶᵎـﾞᵔˉﾞʼᵎˏpJfKE() {
        return "QcBQGﹶᵎـﾞᵔˉﾞʼᵎˏpJfKE";
    }

    public static String DNPEuˋˈˈˑʿᵎˋﾞˎˋˉﹳʿʾᐧˎyADgu() {
        return "DNPEuˋˈˈˑʿᵎˋﾞˎˋˉﹳʿʾᐧˎyADgu";
    }

    public static String BpHGBʽˆˋـˆʻٴﾞﾞᵎⁱﾞﾞˈٴʼVDvCq() {
        return "BpHGBʽˆˋـˆʻٴﾞﾞᵎⁱﾞﾞˈٴʼVDvCq";
    }

    public static String noxQTˈᵢٴיʼˏᵎⁱˏᵢˆⁱʾˎCKPlS() {
        return "http://";
    }

    public static String eePThʼיˈᵢˋיˎיˋʿﹶᵢˈoLDPy() {
        return "https://";
    }

    public static String IKxOmʾיˊⁱˋᵎˊʿsSqlR() {
        return "IKxOmʾיˊⁱˋᵎˊʿsSqlR";
    }

    public static String nLjuxᵢˑיﹳˏʿˋʼˊᐧﹳˈEqrNA() {
        return "nLjuxᵢˑיﹳˏʿˋʼˊᐧﹳˈEqrNA";
    }

    public static String fZwgZʿʾˈˊʿⁱʿˆʻˊʽיMYlIq() {
        return "fZwgZʿʾˈˊʿⁱʿˆʻˊʽיMYlIq";
    }

    /**
     * Returns "prefs", the same text as the preference-name getters of the two other
     * StringConstants classes.
     */
    public static String zbNSxﾞʻٴﹶˈˈʽˏˆᐧᴵˋkimvv() {
        return "prefs";
    }

    public static String dKHgxᵢᵔˈⁱˑᴵˎʾʿʼˎˏᵎᴵˎﹶˋˏUTRNB() {
        return "dKHgxᵢᵔˈⁱˑᴵˎʾʿʼˎˏᵎᴵˎﹶˋˏUTRNB";
    }

    public static String vTfHZᵢᵎˎﹳٴˎﹶــˎˎsSxLy() {
        return "vTfHZᵢᵎˎﹳٴˎﹶــˎˎsSxLy";
    }

    /**
     * A slash-led path that joins a slash-free base URL the same way as the paths above.
     */
    public static String JkhLQᵔˎﹳʻᴵʽˏˉʾﹳﹳᵢʾˋAQKov() {
        return "/JkhLQAQKov";
    }

    public static String SLzuTﹳﾞʾˉʼיˊˑˑᐧkNXlw() {
        return "SLzuTﹳﾞʾˉʼיˊˑˑᐧkNXlw";
    }

    /**
     * Unlike most getters here, the value holds only letters and has no slash, so it needs a
     * separator before it when joined to a URL.
     */
    public static String MDCSpˊʽᵎˉˋᴵᐧⁱᵎˆʿʻˊـʽʿיﹶʼיyDWbF() {
        return "MDCSpyDWbF";
    }

    /**
     * The value leaves out the underscore and the other non-letter characters of the name.
     */
    public static String xmrygـᵢʼʾﹶˎˈˏʻʾʾـ_ʿtxasd() {
        return "xmrygtxasd";
    }

    public static String mqXQtˋʾʾﹶـᴵיᵎᴵﾞﾞᵎʿˆᴵᴵʽـˉʿGwODe() {
        return "mqXQtˋʾʾﹶـᴵיᵎᴵﾞﾞᵎʿˆᴵᴵʽـˉʿGwODe";
    }

    public static String mnAXCˎᵢﾞٴᵢⁱᵔﹳˆـﾞיˏˎᴵﹶˆﾞʽﹳʼʻˉˑtPyBE() {
        return "mnAXCˎᵢﾞٴᵢⁱᵔﹳˆـﾞיˏˎᴵﹶˆﾞʽﹳʼʻˉˑtPyBE";
    }

    /**
     * Another slash-led path, ready to follow a base URL with no trailing slash.
     */
    public static String JxZaKˏˑʿˈˏʼʿˉﹶﹳˏˈᴵᵢᐧᵢᵔᵢuDyVg() {
        return "/JxZaKuDyVg";
    }

    public static String xDQhQﾞˎⁱʼٴˋٴﹳﾞᐧˏᵢˊˏˏـfdkLO() {
        return "xDQhQﾞˎⁱʼٴˋٴﹳﾞᐧˏᵢˊˏˏـfdkLO";
    }

    /**
     * Slash-led path, joined the same way as the ones above.
     */
    public static String NzIjrˆˈˈﹳᵔˑˋˊˋˎⁱʿⁱʼʻʾˆᐧLQZms() {
        return "/NzIjrLQZms";
    }

    public static String lbLEJʾﾞˏˆᐧˎᵎٴˏⁱﹶʿˎʿٴˎᵎˎˎᴵtbFrV() {
        return "lbLEJʾﾞˏˆᐧˎᵎٴˏⁱﹶʿˎʿٴˎᵎˎˎᴵtbFrV";
    }

    public static String FyVOpﹳˎˎٴʿˎʿˎﾞٴrDfmw() {
        return "FyVOpﹳˎˎٴʿˎʿˎﾞٴrDfmw";
    }

    public static String qFWqXˊˆˊﾞﹳᐧʽʻʼʾˏʿᐧٴᵎʿʾˆVWZMi() {
        return "qFWqXˊˆˊﾞﹳᐧʽʻʼʾˏʿᐧٴᵎʿʾˆVWZMi";
    }

    public static String ZJjHqʻˏᴵᵔˆﾞˋᴵʼwjMTO() {
        return "ZJjHqʻˏᴵᵔˆﾞˋᴵʼwjMTO";
    }

    public static String YKHNGʿᵢٴˎʻʾˆʼʻʾﹳˈʻʽʻˑTFvAU() {
        return "YKHNGʿᵢٴˎʻʾˆʼʻʾﹳˈʻʽʻˑTFvAU";
    }

    public static String pwgjxʼﾞﾞʾʼʽʾᴵʻᴵᐧـBCBEo() {
        return "pwgjxʼﾞﾞʾʼʽʾᴵʻᴵᐧـBCBEo";
    }

    public static String VVNTCʼـﹶˑˉٴʿʾʿᵢʽˉﹳᐧﾞTzHti() {
        return "VVNTCʼـﹶˑˉٴʿʾʿᵢʽˉﹳᐧﾞTzHti";
    }

    public static String alGcCᐧـⁱⁱʿᵢﹳﹳFFLio() {
        return "alGcCᐧـⁱⁱʿᵢﹳﹳFFLio";
    }

    public static String hvojKᐧᵢٴˈـיٴˈᴵˊBzJPq() {
        return "hvojKᐧᵢٴˈـיٴˈᴵˊBzJPq";
    }

    public static String MmaVoʿˏٴʿˎᴵSeCmY() {
        return "MmaVoʿˏٴʿˎᴵSeCmY";
    }

    public static String TuQZTᴵʼʾˏˋᐧﹳᴵˑˈʽﾞˏˏـˑʻʻurCcJ() {
        return "TuQZTᴵʼʾˏˋᐧﹳᴵˑˈʽﾞˏˏـˑʻʻurCcJ";
    }

    public static String IkxtTᴵٴʼٴᐧˑﾞˈﹳיٴʾoVCcl() {
        return "IkxtTᴵٴʼٴᐧˑﾞˈﹳיٴʾoVCcl";
    }

    public static String wqeRtʾʻᐧʻʼᴵˏٴˏᴵˑˋᵔٴʽᴵHCJKo() {
        return "wqeRtʾʻᐧʻʼᴵˏٴˏᴵˑˋᵔٴʽᴵHCJKo";
    }

    /**
     * The value keeps only the letters of the name and has no slash.
     */
    public static String uhLeQʻᵎˊʽˆᴵᵎᵎﾞˏʾuzuqv() {
        return "uhLeQuzuqv";
    }

    public static String UuyiSˋˆⁱﹶʻᐧˎˈᴵʾHheuB() {
        return "UuyiSˋˆⁱﹶʻᐧˎˈᴵʾHheuB";
    }

    /**
     * Slash-led path, joined the same way as the other paths here.
     */
    public static String NDfPOˑᴵᐧˑᵢﾞˆᵢﹳﹳᴵﹶٴﹶٴᵎˋʻVwyMj() {
        return "/NDfPOVwyMj";
    }

    public static String MgWOYˑᐧˋᴵﾞʼˉʼsCSIu() {
        return "MgWOYˑᐧˋᴵﾞʼˉʼsCSIu";
    }

    public static String OyAXrˑﾞˆˑﾞﹳﹶـʼᵎᴵˆˎʼʻʻˉˑˎLkcco() {
        return "OyAXrˑﾞˆˑﾞﹳﹶـʼᵎᴵˆˎʼʻʻˉˑˎLkcco";
    }

    public static String XxiUSʼﾞʽᵎיᵢﹶʾʿˊʿʻﾞˎᵔʼʻˋBYEWm() {
        return "XxiUSʼﾞʽᵎיᵢﹶʾʿˊʿʻﾞˎᵔʼʻˋBYEWm";
    }

    public static String jmNAEᴵᵔᵎٴʿﹳˑᵎˏⁱᵔˋamSOr() {
        return "jmNAEᴵᵔᵎٴʿﹳˑᵎˏⁱᵔˋamSOr";
    }

    public static String QxxVLʾיﹳˏˆﾞיʻˊˋᴵˆˋⁱˊˋʽˑﾞʿˉʼﹶKCufp() {
        return "QxxVLʾיﹳˏˆﾞיʻˊˋᴵˆˋⁱˊˋʽˑﾞʿˉʼﹶKCufp";
    }

    public static String lAbIgˏʿˈᵢﹶˈٴᵎMfWuq() {
        return "lAbIgˏʿˈᵢﹶˈٴᵎMfWuq";
    }

    public static String UOCmnʾˈᵔˈˊˏﾞˋᵢⁱᐧˊʾˆˉʾˆUnZwq() {
        return "UOCmnʾˈᵔˈˊˏﾞˋᵢⁱᐧˊʾˆˉʾˆUnZwq";
    }

    public static String BYKexˉˑᴵᵔˊᵎﹳﹳﾞﹶᵢʾʾˏʿˏˈᵔrVFtd() {
        return "BYKexˉˑᴵᵔˊᵎﹳﹳﾞﹶᵢʾʾˏʿˏˈᵔrVFtd";
    }

    public static String HtVXWˊˑʼﾞⁱⁱﹳᵎʻˑיʿˆˑᵔʻQxIjN() {
        return "HtVXWˊˑʼﾞⁱⁱﹳᵎʻˑיʿˆˑᵔʻQxIjN";
    }

    public static String hKsFCˏʼﹳʽᴵˋᵔיʾﾞˉʾﹳٴeIJtq() {
        return "hKsFCˏʼﹳʽᴵˋᵔיʾﾞˉʾﹳٴeIJtq";
    }

    public static String JjAJGᵎᴵᴵٴᴵﾞˈـᵢʻˊʼˑﹶˈˉٴˉٴᵢpdqLn() {
        return "JjAJGᵎᴵᴵٴᴵﾞˈـᵢʻˊʼˑﹶˈˉٴˉٴᵢpdqLn";
    }

    public static String uSNVeᵢˉʿˎٴʾʼʾיᵔˈיᵢיouaRa() {
        return "uSNVeᵢˉʿˎٴʾʼʾיᵔˈיᵢיouaRa";
    }
}
