/*
 * Keeps the signed-in state as a ModelLogin. The constructor restores it from the "model_login"
 * cache entry, or builds an empty model from null. update(JSONObject) replaces it with server
 * data, and logout tears it down. The remaining getters delegate to whichever model is current, so
 * they reflect the latest update.
 */
package org.evvavan.app.android.core;

import android.content.Intent;
import android.webkit.CookieManager;

import com.google.android.gms.auth.api.identity.Identity;
import com.vk.api.sdk.VK;

import org.json.JSONObject;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.model.login.ModelLogin;
import org.evvavan.app.android.model.login.ModelLoginAffiliate;
import org.evvavan.app.android.model.login.ModelLoginBoost;
import org.evvavan.app.android.model.login.ModelLoginEarn;
import org.evvavan.app.android.model.login.ModelLoginPro;
import org.evvavan.app.android.model.login.ModelLoginUser;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import org.evvavan.app.android.ui.widget.Progress;

public class Login {

    App app;
    ModelLogin model;

    public Login(App app) {
        this.app = app;

        // has() is false for a cleared entry, so an empty model is built instead of parsing "".
        if (app.getCache().has("model_login")) {
            model = new ModelLogin(app.getCache().getJSON("model_login"));
        } else {
            model = new ModelLogin(null);
        }
    }

    public void refresh(OnResponseListener listener) {
        // The meta reply is dropped; the listener only learns that the request finished.
        app.getApi().getResources().getGeneral().getMeta(result -> listener.onResponse());
    }

    /**
     * The ui's form of refresh: the listener gets the meta reply, whose login block has already
     * replaced the stored one.
     */
    public void update(ApiResponseGeneral.Interface listener) {
        app.getApi().getResources().getGeneral().getMeta(listener);
    }

    public void update(JSONObject json) {
        // Sampled around the replacement to detect a session ending. Logged in before and not
        // after triggers logout, which clears the stored entry instead of saving this json.
        boolean before = has();
        model = new ModelLogin(json);
        boolean after = has();

        if (before == true && after == false) {
            logout();
        } else {
            // Any other transition, including staying logged out, stores the new block for the
            // next constructor.
            app.getCache().set("model_login", json.toString());
        }
    }

    public void logout() {
        // The "logout_process" flag blocks repeat logouts until the server has answered.
        if (app.getCache().has("logout_process") && app.getCache().get("logout_process").equals("1")) {
            return;
        }

        // Set before any async work, so a second call during the request returns early.
        app.getCache().set("logout_process", "1");

        Progress progress = new Progress(app);
        progress.show();

        CookieManager.getInstance().removeAllCookies(success -> {});
        // Signs out of Google Identity and VK locally before the server request is sent.
        Identity.getSignInClient(app.getContext()).signOut();
        VK.logout();

        app.getApi().getResources().getAuthorization().logout(result -> {
            // Runs only when the server logout returns. It resets the cache and model, clears
            // cookies a second time, then starts ActivityWelcome and finishes the current
            // activity.
            app.getCache().clear("model_login");
            app.getCache().clear("logout_process");
            model = new ModelLogin(null);
            CookieManager.getInstance().removeAllCookies(success -> {});
            app.getActivity().startActivity(new Intent(app.getActivity(), ActivityWelcome.class));
            app.getActivity().finish();
        });
    }

    public String getUID() {
        return model.getUID();
    }

    public String getUtoken() {
        return model.getUtoken();
    }

    public boolean has() {
        return model.has();
    }

    public boolean banned() {
        return model.banned();
    }

    public boolean verified() {
        return model.verified();
    }

    public boolean cis() {
        return model.cis();
    }

    public boolean grm() {
        return model.grm();
    }

    public ModelLoginUser getUser() {
        return model.getUser();
    }

    public ModelLoginPro getPRO() {
        return model.getPRO();
    }

    public ModelLoginEarn getEarn() {
        return model.getEarn();
    }

    public ModelLoginBoost getBoost() {
        return model.getBoost();
    }

    public ModelLoginAffiliate getAffiliate() {
        return model.getAffiliate();
    }

    public interface OnResponseListener {
        public void onResponse();
    }
}
