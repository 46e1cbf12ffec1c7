/*
 * Hosts the OK sign-in page in a WebView and listens to it through a JavaScript bridge registered
 * as "web". The page calls ready to drop the preloader, back to close, and
 * didReceiveAuthorizationCode with a code that is exchanged through loginWithOK. Only a successful
 * exchange sets RESULT_OK, which ActivityLogin and ActivitySignup treat as signed in.
 */
package org.evvavan.app.android.controller.activity.authorization;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.databinding.AuthorizationActivityLoginWebBinding;

public class ActivityLoginWeb extends ActivityBase {

    private AuthorizationActivityLoginWebBinding view;

    @Override
    public View view() {
        view = AuthorizationActivityLoginWebBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // toolbar back
        view.toolbarBack.setOnClickListener(v -> finish());

        // cookies for web
        getApp().setupCookies();

        // web session
        view.web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Script is needed both for the page itself and for its calls into the bridge object added
        // below.
        view.web.getSettings().setJavaScriptEnabled(true);
        view.web.getSettings().setDomStorageEnabled(true);
        view.web.getSettings().setUserAgentString("Dalvik/2.1.0 (Linux; U; Android 11; Nexus S Build/RQ3A.210605.005)");
        // native bridge
        view.web.addJavascriptInterface(getWebInterface(), "web");
        // events
        view.web.setWebViewClient(new WebViewClient());
        // load
        view.web.loadUrl("https://portal.example/account/signin/?action=login_with_ok");
    }

    private WebInterface getWebInterface() {
        return new WebInterface(getApp()) {
            @Override
            public void ready() {
                ActivityLoginWeb.this.view.preloader.setVisibility(View.GONE);
            }

            // Ignores data and finishes without setting a result, which callers read as not signed
            // in.
            @Override
            public void back(String data) {
                ActivityLoginWeb.this.finish();
            }

            // The preloader covers the page while the code is exchanged. On failure it is hidden
            // again so the user can retry in the page.
            @Override
            public void didReceiveAuthorizationCode(String code) {
                ActivityLoginWeb.this.view.preloader.setVisibility(View.VISIBLE);
                ActivityLoginWeb.this.getApp().getApi().getResources().getAuthorization().loginWithOK(code, response -> {
                    if (response.isSuccess()) {
                        ActivityLoginWeb.this.setResult(RESULT_OK);
                        ActivityLoginWeb.this.finish();
                    } else {
                        ActivityLoginWeb.this.getApp().showError(1, response.getError());
                        ActivityLoginWeb.this.view.preloader.setVisibility(View.GONE);
                    }
                });
            }
        };
    }

}
