/*
 * Gives one Activity a shared hub. The constructor casts its Context to Activity, opens the
 * preference-backed Cache, then builds Settings and Login, each holding a reference back to this
 * object. Callers reach every helper through the getters and receive a fresh Api on each request.
 * The hub also shows error dialogs that can open account pages in ActivityWeb, and copies login
 * and settings values into the WebView cookie store.
 */
package org.evvavan.app.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.widget.Toast;

import org.evvavan.app.android.api.Api;
import org.evvavan.app.android.api.resource.ApiResourceGeneral;
import org.evvavan.app.android.api.resource.ApiResourceSocial;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.widget.Dialog;

public class App {

    /**
     * Type codes for showError: ERROR_KEY treats the error text as a string resource name, while
     * ERROR_MESSAGE or any other value shows the text as written.
     */
    public static final int ERROR_KEY = 1;
    public static final int ERROR_MESSAGE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final Activity activity;
    private final Cache cache;
    private final Settings settings;
    private final Login login;

    public App(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException when the context is not an Activity, such as an
        // application context.
        this.activity = (Activity) context;
        // Created before Login because the Login constructor already reads "model_login" from this
        // cache.
        cache = new Cache(context);
        settings = new Settings(this);
        login = new Login(this);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Valid only when the hub was built from ActivityMain; otherwise the cast throws.
     */
    public ActivityMain getActivityMain() {
        return (ActivityMain) activity;
    }

    public Cache getCache() {
        return cache;
    }

    public Settings getSettings() {
        return settings;
    }

    public Api getApi() {
        // No Api is kept, so each call builds a new one bound to this hub, including the two
        // resource shortcuts below.
        return new Api(this);
    }

    public ApiResourceGeneral getApiResourceGeneral() {
        return getApi().getResources().getGeneral();
    }

    public ApiResourceSocial getApiResourceSocial() {
        return getApi().getResources().getSocial();
    }

    public Login getLogin() {
        return login;
    }

    public void showError(int type, String error) {
        showError(type, error, null);
    }

    public void showError(int type, String error, InterfaceNavigator navigator) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(getSettings().getStringResourceByName("general_error"));

        if (type == ERROR_KEY) {
            // The key must name an existing string resource, since
            // Settings.getStringResourceByName throws for an unknown name.
            dialog.setMessage(getSettings().getStringResourceByName(error));
        } else {
            dialog.setMessage(error);
        }

        // The extra action appears only when a navigator is given and the error is this exact
        // string. Its result callback reloads the main activity's Me data when the web page
        // returns.
        if (navigator != null && error.equals("general_error_required_pro")) {
            dialog.addAction("Library PRO", 2, () -> {
                navigator.launchActivity(new Intent(context, ActivityWeb.class).putExtra("nb__url", Config.URL_ACCOUNT_PRO).putExtra("nb__title", "Library PRO"), result -> getActivityMain().getMe().refresh(this));
                dialog.hide();
            });
        }

        // Follows the same pattern for a low balance: the label is the localized buy word plus "
        // NEO", and the action opens the deposit page.
        if (navigator != null && error.equals("payment_buy_error_insufficient_funds")) {
            dialog.addAction(getSettings().getStringResourceByName("general_buy") + " NEO", 3, () -> {
                navigator.launchActivity(new Intent(context, ActivityWeb.class).putExtra("nb__url", Config.URL_ACCOUNT_DEPOSIT).putExtra("nb__title", getSettings().getStringResourceByName("general_buy") + " NEO"), result -> getActivityMain().getMe().refresh(this));
                dialog.hide();
            });
        }

        dialog.setNegativeButton(getSettings().getStringResourceByName("general_ok"), () -> dialog.hide());
        dialog.show();
        // Runs after show and closes the soft keyboard of whichever view holds focus.
        getSettings().hideKeyboard();
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void toast(String message, int length) {
        Toast.makeText(getContext(), message, length).show();
    }

    public void log(String text) {
        Log.d("LIBRARY", text);
    }

    public void setupCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Each call stores one cookie for URL_BASE, and the Domain attribute lets subdomains
        // receive it too. Values are read at call time, so later login, theme or language changes
        // are not reflected until this runs again.
        cookieManager.setCookie(Config.URL_BASE, "forced_version=" + Config.VERSION_WEB + "; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "uid=" + getLogin().getUID() + "; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "token=" + getLogin().getUtoken() + "; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "theme=" + getSettings().getTheme() + "; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "language=" + getSettings().getLanguage() + "; Domain=.library.example");
        // Whole hours from Settings.getTimezoneOffset, for example "5" for a +5:30 zone.
        cookieManager.setCookie(Config.URL_BASE, "_tz_offset=" + getSettings().getTimezoneOffset() + "; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "_os_type=2; Domain=.library.example");
        cookieManager.setCookie(Config.URL_BASE, "webview=1; Domain=.library.example");
    }
}
