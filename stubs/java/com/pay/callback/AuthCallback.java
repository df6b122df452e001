// Stand-in for the vendor pay SDK callback AuthCallback (com.pay.callback), which no registry serves.
package com.pay.callback;

public interface AuthCallback {

    void onResult(boolean authorised);

    void onFailure(String msg);
}
