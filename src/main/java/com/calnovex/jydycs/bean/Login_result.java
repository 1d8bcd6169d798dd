package com.calnovex.jydycs.bean;

/**
 * 登录: the session token and the user.
 */
public class Login_result extends BaseResult<Login_result.Data> {

    public static class Data {
        public String token;
        public UserInfo userInfo;
    }

    public static class UserInfo {
        public String uid;
        public String nickName;
        public String headimgurl;
    }
}
