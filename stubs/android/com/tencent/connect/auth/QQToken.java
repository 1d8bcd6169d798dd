// Stand-in for the QQ open SDK (com.tencent.connect), which no registry here serves. The app only
// hands the login's token from Tencent to UserInfo, so it holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}
