// Stand-in for the vendor pay SDK callback RegisterCallback (com.pay.callback), which no registry serves.
package com.pay.callback;

public interface RegisterCallback {

    void onSuccess(String result);

    void onFailure(String msg);
}
