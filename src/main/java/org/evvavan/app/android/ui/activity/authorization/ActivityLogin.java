/*
 * Signs a user in by phone or email with a password, or through Google One Tap, Facebook, VK or
 * Yandex. A server reply with status 1 sets RESULT_OK and finishes the screen. create() wires
 * every button, and each social flow obtains a provider token and hands it to loginService, which
 * sends it to the "authorization" resource under a provider-specific action. VK and Google results
 * arrive through onActivityResult, Facebook results through its callback manager, and Yandex
 * results through the launchActivity callback. Which social buttons and tabs appear depends on a
 * "cis" flag, which is read from the app cache or fetched from the meta endpoint and then cached.
 */
package org.evvavan.app.android.ui.activity.authorization;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.tabs.TabLayout;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;
import com.yandex.authsdk.YandexAuthException;
import com.yandex.authsdk.YandexAuthLoginOptions;
import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.authsdk.YandexAuthToken;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.AuthorizationActivityLoginBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.widget.Progress;

public class ActivityLogin extends ActivityBase {

    /**
     * Set in view() and read by every other method, so create() and the login methods rely on
     * view() having run first.
     */
    private AuthorizationActivityLoginBinding view;
    /**
     * Replaced on each login attempt, so only the most recently created progress can be hidden
     * from a callback.
     */
    private Progress progress;

    // google
    private SignInClient oneTapClient;
    /**
     * Built in create(). It accepts both saved passwords and Google ID tokens, does not restrict
     * the choice to previously authorized accounts and does not auto-select an account.
     */
    private BeginSignInRequest signUpRequest;
    /**
     * Matched in onActivityResult to route the One Tap result to the credential extraction.
     */
    private static final int REQUEST_LOGIN_WITH_GOOGLE = 1;

    // facebook
    private LoginManager loginManager;
    /**
     * Receives Facebook login results only when onActivityResult forwards them to it.
     */
    private CallbackManager callbackManager;

    // yandex
    YandexAuthSdk sdk;
    private static final int REQUEST_LOGIN_WITH_YANDEX = 2;

    @Override
    public View view() {
        view = AuthorizationActivityLoginBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // The preloader stays visible until applySettingsForCIS has decided which sign-in options
        // to show.
        view.preloader.setVisibility(View.VISIBLE);

        view.back.setOnClickListener(view -> finish());

        // switch tabs
        view.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselection also calls switchTab, so tapping the current tab reapplies its
                // panel.
                switchTab(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // Tab 0 gets the email label and tab 1 the phone label, which matches switchTab, where
        // position 0 shows the email form. Changing one order without the other would put the
        // wrong form under a tab.
        TabGeneralBinding phoneTab = TabGeneralBinding.inflate(getLayoutInflater());
        phoneTab.title.setText(getString(R.string.authorization_tab_phone).toUpperCase());
        TabGeneralBinding emailTab = TabGeneralBinding.inflate(getLayoutInflater());
        emailTab.title.setText(getString(R.string.authorization_tab_email).toUpperCase());
        view.tabs.getTabAt(0).setCustomView(emailTab.getRoot());
        view.tabs.getTabAt(1).setCustomView(phoneTab.getRoot());

        // login with phone
        view.loginPhoneLoginButton.setOnClickListener(view -> loginPhone());

        // login with email
        view.loginEmailLoginButton.setOnClickListener(view -> loginEmail());

        // recovery password
        view.loginPhoneRecoveryButton.setOnClickListener(view -> launchActivity(new Intent(this, ActivityRecovery.class), result -> {
            // A recovery that finishes with RESULT_OK is treated as a completed login, so this
            // screen passes RESULT_OK to its own caller and closes as well.
            if (result.getResultCode() == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }));
        // Opens the same recovery screen with the same result handling as the phone recovery
        // button.
        view.loginEmailRecoveryButton.setOnClickListener(view -> launchActivity(new Intent(this, ActivityRecovery.class), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }));

        // google
        oneTapClient = Identity.getSignInClient(this);
        // With password options supported, the returned credential may carry a saved password
        // rather than an ID token; onActivityResult handles both cases.
        signUpRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
            .setSupported(true)
            .build())
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .setFilterByAuthorizedAccounts(false)
            .build())
            .setAutoSelectEnabled(false)
            .build();
        view.loginWithGoogle.setOnClickListener(view -> {
            disableButtons();
            // The buttons are re-enabled by a timer 3000 ms later, independent of whether the
            // provider flow has succeeded, failed or is still open.
            new Handler().postDelayed(this::enableButtons, 3000);
            // One Tap first returns a pending intent. Its result comes back to onActivityResult
            // under REQUEST_LOGIN_WITH_GOOGLE, where the ID token is extracted.
            oneTapClient.beginSignIn(signUpRequest)
                .addOnSuccessListener(this, result -> {
                    try {
                        startIntentSenderForResult(result.getPendingIntent().getIntentSender(), REQUEST_LOGIN_WITH_GOOGLE, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        getApp().showError(App.ERROR_KEY, "general_error_unknown");
                    }
                })
                .addOnFailureListener(this, e -> {
                    e.printStackTrace();
                    getApp().showError(App.ERROR_KEY, "general_error_unknown");
                });
        });

        // facebook
        FacebookSdk.sdkInitialize(getApplicationContext());
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        // On success the Facebook access token goes to loginService with an empty user id and
        // email. Cancelling is reported with the same generic error key as a failure.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loginService("login_with_facebook_app", result.getAccessToken().getToken(), "", "");
            }
            @Override
            public void onCancel() {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
            @Override
            public void onError(FacebookException e) {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
        });
        view.loginWithFacebook.setOnClickListener(view -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // Requests the email and public_profile read permissions; the outcome reaches the
            // callback above only through callbackManager in onActivityResult.
            loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        });

        // vk
        view.loginWithVK.setOnClickListener(view -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // Requests only the EMAIL scope. The result is handled in onActivityResult, which also
            // passes the VK user id and email to loginService.
            VK.login(this, Arrays.asList(VKScope.EMAIL));
        });

        // yandex
        sdk = new YandexAuthSdk(this, new YandexAuthOptions(this));
        view.loginWithYandex.setOnClickListener(view -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            YandexAuthLoginOptions.Builder builder = new YandexAuthLoginOptions.Builder();
            // Only a non-null token reaches loginService. A null token and a YandexAuthException
            // both end in the generic error.
            launchActivity(sdk.createLoginIntent(builder.build()), result -> {
                try {
                    YandexAuthToken yandexAuthToken = sdk.extractToken(result.getResultCode(), result.getData());
                    if (yandexAuthToken != null)
                        loginService("login_with_yandex_app", yandexAuthToken.getValue(), "", "");
                    else
                        getApp().showError(App.ERROR_KEY, "general_error_unknown");
                } catch (YandexAuthException exception) {
                    getApp().showError(App.ERROR_KEY, "general_error_unknown");
                }
            });
        });

        // hide buttons for cis = 0
        if (getApp().getCache().has("cis")) {
            applySettingsForCIS(getApp().getCache().get("cis"));
        }
        else {
            getApp().getApiResourceGeneral().getMeta(meta -> {
                try {
                    // The flag is the "acc" string inside the meta data's "login" object. A
                    // missing object or field, or any other exception, falls back to "" without
                    // caching, which selects the non-"1" layout.
                    String cis = meta.getData().getJSONObject("login").getString("acc");
                    getApp().getCache().set("cis", cis);
                    applySettingsForCIS(cis);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    applySettingsForCIS("");
                }
            });
        }

    }

    /**
     * Hides all four social buttons first, then shows exactly two. "1" shows Yandex and VK and
     * keeps the tabs. Any other value, including "", hides the tabs, pads the container where they
     * were and shows Google and Facebook. The preloader is hidden in both cases.
     */
    private void applySettingsForCIS(String cis) {
        view.loginWithYandex.setVisibility(View.GONE);
        view.loginWithVK.setVisibility(View.GONE);
        view.loginWithGoogle.setVisibility(View.GONE);
        view.loginWithFacebook.setVisibility(View.GONE);
        if (cis.equals("1")) {
            view.loginWithYandex.setVisibility(View.VISIBLE);
            view.loginWithVK.setVisibility(View.VISIBLE);
        } else {
            view.tabs.setVisibility(View.GONE);
            view.mainContainerView.setPadding(getApp().getSettings().getPx(15), getApp().getSettings().getPx(46), getApp().getSettings().getPx(15), 0);
            view.loginWithGoogle.setVisibility(View.VISIBLE);
            view.loginWithFacebook.setVisibility(View.VISIBLE);
        }
        view.preloader.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK.onActivityResult returns true when it consumed the result. Returning then keeps VK
        // results away from the Facebook and Google handling below.
        if (VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken vkAccessToken) {
                // VK is the only provider whose flow also sends a user id and email to the server.
                loginService("login_with_vk_app", vkAccessToken.getAccessToken(), vkAccessToken.getUserId().toString(), vkAccessToken.getEmail());
            }
            @Override
            public void onLoginFailed(VKAuthException authException) {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
        }))
            return;

        // Every result that VK did not consume is first offered to the Facebook callback manager
        // and then to the request-code switch, where only REQUEST_LOGIN_WITH_GOOGLE is handled.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN_WITH_GOOGLE:
                try {
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                    // A credential without an ID token, such as one holding only a saved password,
                    // is reported as an error instead of being sent.
                    if (credential.getGoogleIdToken() != null)
                        loginService("login_with_google_app", credential.getGoogleIdToken(), "", "");
                    else
                        getApp().showError(App.ERROR_KEY, "general_error_unknown");
                } catch (ApiException e) {
                    getApp().showError(App.ERROR_KEY, "general_error_unknown");
                }
                break;
        }

    }

    /**
     * Position 0 shows the email form and any other position shows the phone form, so exactly one
     * of the two panels is visible.
     */
    private void switchTab(int position) {
        if (position == 0) {
            view.loginPhoneView.setVisibility(View.GONE);
            view.loginEmailView.setVisibility(View.VISIBLE);
        }
        else {
            view.loginPhoneView.setVisibility(View.VISIBLE);
            view.loginEmailView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by all four social flows. The action names the provider, code is the provider token,
     * and userId and userEmail are empty except for VK. Sends device_type "2" and the cached
     * referrer. Status 1 sets RESULT_OK and finishes; any other status hides the progress and
     * shows the server's error key.
     */
    private void loginService(String action, String code, String userId, String userEmail) {
        progress = new Progress(getApp());
        progress.show();
        API api = new API(getApp());
        api.resource("authorization");
        api.action(action);
        api.set("device_type", "2");
        api.set("code", code);
        api.set("user_id", userId);
        api.set("user_email", userEmail);
        api.set("referrer", getApp().getCache().get("referrer"));
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else {
                    progress.hide();
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loginPhone() {
        // Strips every non-digit from the spinner label, so an entry such as "+374" is sent as
        // "374".
        String code = view.loginPhoneCodeSpinner.getSelectedItem().toString().replaceAll("[^\\d]", "");
        String phone = String.valueOf(view.loginPhonePhoneEdit.getText());
        String password = String.valueOf(view.loginPhonePasswordEdit.getText());
        // The phone must have at least 5 characters and the password 6 to 24 characters inclusive.
        // Both checks run before the progress is created, so invalid input never starts a request.
        if (phone.length() < 5) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_phone));
            return;
        }
        if (password.length() < 6 || password.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }

        progress = new Progress(getApp());
        progress.show();
        API api = new API(getApp());
        api.resource("authorization");
        api.action("login_by_phone");
        api.set("phone_code", code);
        api.set("phone", phone);
        api.set("password", password);
        api.set("device_type", "2");
        api.set("referrer", getApp().getCache().get("referrer"));
        // Status 1 closes the screen with RESULT_OK. Otherwise the server's error key is shown and
        // the progress hidden.
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else {
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                    progress.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loginEmail() {
        // Validates the address with isValidEmail and applies the same 6-to-24 password length
        // rule as the phone login.
        String email = String.valueOf(view.loginEmailEmailEdit.getText());
        String password = String.valueOf(view.loginEmailPasswordEdit.getText());
        if (!isValidEmail(email)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_email));
            return;
        }
        if (password.length() < 6 || password.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }

        progress = new Progress(getApp());
        progress.show();
        API api = new API(getApp());
        api.resource("authorization");
        api.action("login_by_email");
        api.set("device_type", "2");
        api.set("email", String.valueOf(view.loginEmailEmailEdit.getText()));
        api.set("password", String.valueOf(view.loginEmailPasswordEdit.getText()));
        api.set("referrer", getApp().getCache().get("referrer"));
        api.get(json -> {
            // Unlike the phone and social flows, this callback hides the progress before checking
            // the status, so it disappears on success as well as on failure.
            progress.hide();
            try {
                if (json.getInt("status") == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private boolean isValidEmail(String email) {
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(email).matches();
    }

    /**
     * Disables the phone and email login buttons as well as the four social ones. Each line checks
     * view, so the calls do nothing when the binding is not set.
     */
    private void disableButtons() {
        if (view != null) view.loginPhoneLoginButton.setEnabled(false);
        if (view != null) view.loginEmailLoginButton.setEnabled(false);
        if (view != null) view.loginWithGoogle.setEnabled(false);
        if (view != null) view.loginWithFacebook.setEnabled(false);
        if (view != null) view.loginWithYandex.setEnabled(false);
        if (view != null) view.loginWithVK.setEnabled(false);
    }

    /**
     * Runs from the 3000 ms Handler posts and re-enables all six buttons, even if a login request
     * is still in progress.
     */
    private void enableButtons() {
        if (view != null) view.loginPhoneLoginButton.setEnabled(true);
        if (view != null) view.loginEmailLoginButton.setEnabled(true);
        if (view != null) view.loginWithGoogle.setEnabled(true);
        if (view != null) view.loginWithFacebook.setEnabled(true);
        if (view != null) view.loginWithYandex.setEnabled(true);
        if (view != null) view.loginWithVK.setEnabled(true);
    }

}
