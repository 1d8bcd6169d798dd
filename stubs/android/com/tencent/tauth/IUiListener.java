// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves. The listener
// through which a share or request answers.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
