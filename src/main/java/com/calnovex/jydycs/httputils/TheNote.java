package com.calnovex.jydycs.httputils;

/**
 * Addresses of the backend and of the share targets. Every endpoint lies under BASE_URL, which the
 * system property "jydycs.server" can point elsewhere; by default it is this machine.
 */
public class TheNote {

    public static final String BASE_URL = System.getProperty("jydycs.server", "http://127.0.0.1:8086/");

    //用户
    public static final String login = BASE_URL + "user/login";
    public static final String USERTokenLogin = BASE_URL + "user/tokenLogin";
    public static final String addAdvice = BASE_URL + "user/addAdvice";

    //文章
    public static final String hotArtList = BASE_URL + "article/hotArtList";
    public static final String cateArtList = BASE_URL + "article/cateArtList";
    public static final String ArtInfo = BASE_URL + "article/artInfo";
    public static final String articleCollection = BASE_URL + "article/articleCollection";
    public static final String CollectionList = BASE_URL + "article/collectionList";

    //测算
    public static final String eightFortune = BASE_URL + "fortune/eightFortune";
    public static final String nameAnalysis = BASE_URL + "fortune/nameAnalysis";
    public static final String wedding = BASE_URL + "fortune/wedding";
    public static final String PARSINGPHONE = BASE_URL + "fortune/parsingPhone";
    public static final String PARSINGCARD = BASE_URL + "fortune/parsingCard";
    public static final String PARSINGQQ = BASE_URL + "fortune/parsingQQ";
    public static final String parsingLicensePlateNumber = BASE_URL + "fortune/parsingLicensePlateNumber";
    public static final String bloodType = BASE_URL + "fortune/bloodType";
    public static final String chineseZodiac = BASE_URL + "fortune/chineseZodiac";
    public static final String fingerprintFortune = BASE_URL + "fortune/fingerprintFortune";
    public static final String searchDream = BASE_URL + "fortune/searchDream";
    public static final String showDream = BASE_URL + "fortune/showDream";
    public static final String birthday = BASE_URL + "fortune/birthday";

    //分享
    public static final String SHARE_URL = BASE_URL + "share";
    public static final String SHARE_LOGO_URL = BASE_URL + "logo.png";
    // Ids the app is registered under with QQ and WeChat; these are not the published app's.
    public static final String QQ_APP_ID = "1000000000";
    public static final String WEIXIN_APP_ID = "wx0000000000000000";
}
