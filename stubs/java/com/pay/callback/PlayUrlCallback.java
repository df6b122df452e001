// Stand-in for the vendor pay SDK callback PlayUrlCallback (com.pay.callback), which no registry serves.
package com.pay.callback;

public interface PlayUrlCallback {

    void onSuccess(String result);

    void onFailure(String msg);
}
