// Stand-in for the Aliyun phone-number verification (one-key login) SDK, com.mobile.auth.gatewayauth,
// which no registry here serves: the callback that receives the gateway's answers as JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
