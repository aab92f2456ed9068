package app.net;

import base.ActivityUtil;

import h.c0;
import h.e0;
import h.w;

import java.io.IOException;

public class HeaderInterceptor implements w {

    @Override
    public e0 intercept(w.a_2 chain) throws IOException {
        c0 request = chain.request();

        // Only checked when assertions are enabled; otherwise a null request fails in the builder.
        assert request != null;
        c0 authorised = new c0
                .a_2(request)
                .addHeader("token", ActivityUtil.b("TOKEN", ""))
                .addHeader("os", "0")
                .build();

        return chain.proceed(authorised);
    }
}
