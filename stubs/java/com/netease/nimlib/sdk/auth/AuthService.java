// Stand-in for the NetEase IM SDK's AuthService: signs an account in to the in-memory IM host (NimHost).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
