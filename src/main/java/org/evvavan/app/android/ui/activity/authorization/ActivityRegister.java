/*
 * Runs the sign-up screen, offering phone and email registration on two tabs plus sign-in through
 * Google One Tap, Facebook, VK and Yandex. Each form takes two steps: one request sends a code and
 * reveals the rest of the form, and a second request submits the code with the profile. Every
 * social provider hands its token to loginService, which posts it to the "authorization" resource.
 * Any successful request finishes the screen with RESULT_OK. A cached "cis" flag from the server's
 * meta response decides which pair of social buttons is shown. view() must run before create(),
 * since create() and every handler read the binding that view() builds.
 */
package org.evvavan.app.android.ui.activity.authorization;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.AuthorizationActivityRegisterBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.widget.Progress;

public class ActivityRegister extends ActivityBase {

    /**
     * onActivityResult matches this request code to pick out the One Tap result; any other request
     * code falls through its switch.
     */
    private static final int REQUEST_LOGIN_WITH_GOOGLE = 1;
    private static final int REQUEST_LOGIN_WITH_YANDEX = 2;

    /**
     * Set only in view(). disableButtons and enableButtons check it for null because delayed timer
     * callbacks can reach them.
     */
    private AuthorizationActivityRegisterBinding view;
    /**
     * Replaced by a new dialog on each loginService call, so a response callback hides whichever
     * dialog was created last.
     */
    private Progress progress;

    /**
     * Built once in create() and reused on every Google tap; onActivityResult also uses the client
     * to read the returned credential.
     */
    private SignInClient oneTapClient;
    private BeginSignInRequest signUpRequest;

    /**
     * callbackManager is registered with loginManager, and onActivityResult forwards results to it
     * so the FacebookCallback below fires.
     */
    private LoginManager loginManager;
    private CallbackManager callbackManager;

    /**
     * The same instance builds the login intent and extracts the token from its result.
     */
    YandexAuthSdk sdk;

    @Override
    public View view() {
        view = AuthorizationActivityRegisterBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // Stays visible until applySettingsForCIS picks a provider pair, which happens either from
        // the cache or after the meta request returns.
        view.preloader.setVisibility(View.VISIBLE);
        view.back.setOnClickListener(v -> finish());
        // Reselect is routed through switchTab too. Unselect needs no work because switchTab sets
        // both panels explicitly.
        view.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        TabGeneralBinding tabPhone = TabGeneralBinding.inflate(getLayoutInflater());
        tabPhone.title.setText(getString(R.string.authorization_tab_phone).toUpperCase());
        TabGeneralBinding tabEmail = TabGeneralBinding.inflate(getLayoutInflater());
        tabEmail.title.setText(getString(R.string.authorization_tab_email).toUpperCase());

        // Assumes the layout declares at least two tabs; tab 0 is phone, matching position 0 in
        // switchTab.
        view.tabs.getTabAt(0).setCustomView(tabPhone.getRoot());
        view.tabs.getTabAt(1).setCustomView(tabEmail.getRoot());

        view.registerPhoneSendCodeButton.setOnClickListener(v -> registerPhoneSendCode());
        view.registerPhoneButton.setOnClickListener(v -> registerPhone());

        view.registerEmailSendCodeButton.setOnClickListener(v -> registerEmailSendCode());
        view.registerEmailButton.setOnClickListener(v -> registerEmail());

        oneTapClient = Identity.getSignInClient(this);
        // Asks for both saved passwords and Google ID tokens, does not filter to accounts already
        // authorized, and disables auto-select so the user always picks an account. Only the ID
        // token is used later, in onActivityResult.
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

        view.loginWithGoogle.setOnClickListener(v -> {
            disableButtons();
            // This re-enables the buttons after 3000 ms on a timer, whether or not the
            // sign-in flow has finished. A register button that a pending request dimmed
            // stays disabled.
            new Handler().postDelayed(this::enableButtons, 3000);
            // The request is asynchronous. On success the pending intent is launched with
            // REQUEST_LOGIN_WITH_GOOGLE, so the chosen credential comes back through
            // onActivityResult. A send failure or a request failure both show the generic error.
            oneTapClient.beginSignIn(signUpRequest)
                    .addOnSuccessListener(this, result -> {
                        try {
                            startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(), REQUEST_LOGIN_WITH_GOOGLE, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            getApp().showError(App.ERROR_KEY, "general_error_unknown");
                        }
                    })
                    .addOnFailureListener(this, e -> getApp().showError(App.ERROR_KEY, "general_error_unknown"));
        });

        // Initializes the SDK with the application context before the login manager and callback
        // manager are fetched and wired together.
        FacebookSdk.sdkInitialize(getApplicationContext());
        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        // The token goes in the "code" field with empty user id and email. A cancel is reported
        // exactly like an error.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginService("login_with_facebook_app", loginResult.getAccessToken().getToken(), "", "");
            }

            @Override
            public void onCancel() {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }

            @Override
            public void onError(FacebookException error) {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
        });

        view.loginWithFacebook.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // The result of this flow returns through onActivityResult, which passes it to
            // callbackManager.
            loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        });

        view.loginWithVK.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // Requests only the email scope; the result is consumed by VK.onActivityResult in
            // onActivityResult.
            VK.login(this, Arrays.asList(VKScope.EMAIL));
        });

        sdk = new YandexAuthSdk(this, new YandexAuthOptions(this));
        view.loginWithYandex.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);

            YandexAuthLoginOptions.Builder builder = new YandexAuthLoginOptions.Builder();

            // This is the only provider whose result is handled in a callback here rather than in
            // onActivityResult. A null token and a thrown YandexAuthException both end in the
            // generic error.
            launchActivity(sdk.createLoginIntent(builder.build()), activityResult -> {
                try {
                    final YandexAuthToken token = sdk.extractToken(activityResult.getResultCode(), activityResult.getData());
                    if (token != null) {
                        loginService("login_with_yandex_app", token.getValue(), "", "");
                    } else {
                        getApp().showError(App.ERROR_KEY, "general_error_unknown");
                    }
                } catch (YandexAuthException e) {
                    getApp().showError(App.ERROR_KEY, "general_error_unknown");
                }
            });
        });

        // The "cis" value is cached as the server returned it, so after the first fetch the meta
        // request is skipped. If the fetch or the parse fails, the Google and Facebook pair is
        // shown and nothing is cached.
        if (getApp().getCache().has("cis")) {
            applySettingsForCIS(getApp().getCache().get("cis"));
        } else {
            // Reads data.login.acc as a string; any missing key or type mismatch lands in the
            // catch.
            getApp().getApiResourceGeneral().getMeta(response -> {
                try {
                    String cis = response.getData().getJSONObject("login").getString("acc");
                    getApp().getCache().set("cis", cis);
                    applySettingsForCIS(cis);
                } catch (Exception e) {
                    e.printStackTrace();
                    applySettingsForCIS("");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK.onActivityResult returns true when it consumed the result, and in that case the
        // Facebook, super and Google handling below is skipped. Otherwise the result goes to
        // Facebook's callback manager, then to the base class, then to the Google case.
        if (!VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken vkAccessToken) {
                // The numeric user id is converted to a string and the email is passed as VK
                // returned it, unlike the other providers, which send empty strings.
                loginService("login_with_vk_app", vkAccessToken.getAccessToken(), vkAccessToken.getUserId().toString(), vkAccessToken.getEmail());
            }

            @Override
            public void onLoginFailed(VKAuthException authException) {
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
        })) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case REQUEST_LOGIN_WITH_GOOGLE:
                    try {
                        // Throws ApiException when no credential can be read from the intent;
                        // that, and a credential without an ID token, both show the generic error.
                        SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                        if (credential.getGoogleIdToken() != null) {
                            loginService("login_with_google_app", credential.getGoogleIdToken(), "", "");
                        } else {
                            getApp().showError(App.ERROR_KEY, "general_error_unknown");
                        }
                    } catch (ApiException ignored) {
                        getApp().showError(App.ERROR_KEY, "general_error_unknown");
                    }
                    break;
            }
        }
    }

    private void applySettingsForCIS(String cis) {
        // Hiding all four first means repeated calls leave exactly one pair visible. For example,
        // "1" shows Yandex and VK, while "0", "", or any other text shows Google and Facebook; the
        // comparison is exact, so " 1" counts as not "1".
        view.loginWithYandex.setVisibility(View.GONE);
        view.loginWithVK.setVisibility(View.GONE);
        view.loginWithGoogle.setVisibility(View.GONE);
        view.loginWithFacebook.setVisibility(View.GONE);
        if (cis.equals("1")) {
            view.loginWithYandex.setVisibility(View.VISIBLE);
            view.loginWithVK.setVisibility(View.VISIBLE);
        } else {
            view.loginWithGoogle.setVisibility(View.VISIBLE);
            view.loginWithFacebook.setVisibility(View.VISIBLE);
        }
        // This is the only place the preloader is hidden, so the screen stays covered until a
        // provider pair is chosen.
        view.preloader.setVisibility(View.GONE);
    }

    private void switchTab(int position) {
        // Position 0 shows the phone form; any other position shows the email form.
        if (position == 0) {
            view.registerPhoneView.setVisibility(View.VISIBLE);
            view.registerEmailView.setVisibility(View.GONE);
        } else {
            view.registerPhoneView.setVisibility(View.GONE);
            view.registerEmailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Вход через соцсеть
     */
    private void loginService(String action, String code, String user_id, String user_email) {
        // On a status of 1 the screen finishes with RESULT_OK and the dialog goes with it. It is
        // hidden on a server error. If the response cannot be parsed, it is hidden and a generic
        // error is shown.
        progress = new Progress(getApp());
        progress.show();

        // The request is built with a resource, an action and fields, then sent with get(). The
        // callback receives the parsed response, whose "status" and "error" fields decide the
        // outcome.
        API api = new API(getApp());
        api.resource("authorization");
        api.action(action);
        api.set("device_type", "2");
        api.set("code", code);
        api.set("user_id", user_id);
        api.set("user_email", user_email);
        // The referrer is read from the shared cache at call time and sent alongside the provider
        // token.
        api.set("referrer", getApp().getCache().get("referrer"));
        api.get(response -> {
            try {
                if (response.getInt("status") == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    progress.hide();
                    getApp().showError(App.ERROR_KEY, response.getString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                progress.hide();
                getApp().showError(App.ERROR_KEY, "general_error_unknown");
            }
        });
    }

    private void registerPhoneSendCode() {
        // Strips every non-digit from the selected spinner entry, so "+44" becomes "44".
        String phone_code = view.registerPhoneCodeSpinner.getSelectedItem().toString().replaceAll("[^\\d]", "");
        String phone = String.valueOf(view.registerPhonePhoneEdit.getText());

        // Only the length is checked: "1234" is rejected and "12345" passes, whatever the
        // characters are.
        if (phone.length() < 5) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_phone));
            return;
        }

        // An alpha of 0.5 marks a request in flight; enableButtons reads this alpha to decide
        // whether to re-enable the button.
        view.registerPhoneSendCodeButton.setAlpha(0.5f);
        view.registerPhoneSendCodeButton.setEnabled(false);

        API api = new API(getApp());
        api.resource("authorization");
        api.action("register_by_phone_send_code");
        api.set("phone_code", phone_code);
        api.set("phone", phone);
        api.get(response -> {
            try {
                if (response.getInt("status") == 1) {
                    // On success the second step appears and the send-code button is hidden for
                    // good. On a server error the button returns to alpha 1 and enabled, so the
                    // user can retry.
                    view.registerPhoneStep2View.setVisibility(View.VISIBLE);
                    view.registerPhoneSendCodeButton.setVisibility(View.GONE);
                } else {
                    getApp().showError(App.ERROR_KEY, response.getString("error"));
                    view.registerPhoneSendCodeButton.setAlpha(1f);
                    view.registerPhoneSendCodeButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void registerPhone() {
        // Phone and country code are read again at submit, so any edit made after the code was
        // sent is what gets registered.
        String phone_code = view.registerPhoneCodeSpinner.getSelectedItem().toString().replaceAll("[^\\d]", "");
        String phone = String.valueOf(view.registerPhonePhoneEdit.getText());
        String code = String.valueOf(view.registerPhoneCodeEdit.getText());
        String firstname = String.valueOf(view.registerPhoneFirstnameEdit.getText());
        String lastname = String.valueOf(view.registerPhoneLastnameEdit.getText());
        String password1 = String.valueOf(view.registerPhonePassword1Edit.getText());
        String password2 = String.valueOf(view.registerPhonePassword2Edit.getText());

        if (phone.length() < 5) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_phone));
            return;
        }

        // The code must be exactly 4 characters: "123" and "12345" are both rejected.
        if (code.length() != 4) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_code_phone));
            return;
        }

        if (firstname.length() < 2) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_firstname));
            return;
        }

        if (lastname.length() < 2) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_lastname));
            return;
        }

        // The accepted range is 6 to 24 characters inclusive, so 6 and 24 pass while 5 and 25
        // fail. Only the first field is length-checked; the second must simply equal it.
        if (password1.length() < 6 || password1.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }

        if (!password1.equals(password2)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password_confirm));
            return;
        }

        // Dimmed while the request runs and restored only on a server error; on success the screen
        // finishes instead.
        view.registerPhoneButton.setAlpha(0.5f);
        view.registerPhoneButton.setEnabled(false);

        API api = new API(getApp());
        api.resource("authorization");
        api.action("register_by_phone");
        api.set("phone_code", phone_code);
        api.set("phone", phone);
        api.set("code", code);
        api.set("firstname", firstname);
        api.set("lastname", lastname);
        api.set("password", password1);
        api.set("device_type", "2");
        // Registration and login share this success path: RESULT_OK goes back to the caller and
        // the screen closes.
        api.get(response -> {
            try {
                if (response.getInt("status") == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    getApp().showError(App.ERROR_KEY, response.getString("error"));
                    view.registerPhoneButton.setAlpha(1f);
                    view.registerPhoneButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void registerEmailSendCode() {
        String email = String.valueOf(view.registerEmailEmailEdit.getText());

        // Validation runs before the button is dimmed, so a bad address leaves the button usable.
        if (!isValidEmail(email)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_email));
            return;
        }

        view.registerEmailSendCodeButton.setAlpha(0.5f);
        view.registerEmailSendCodeButton.setEnabled(false);

        API api = new API(getApp());
        api.resource("authorization");
        api.action("register_by_email_send_code");
        api.set("email", email);
        api.get(response -> {
            try {
                if (response.getInt("status") == 1) {
                    // Reveals the code, name and password fields of the email form; on error the
                    // send button is restored for a retry.
                    view.registerEmailStep2View.setVisibility(View.VISIBLE);
                    view.registerEmailSendCodeButton.setVisibility(View.GONE);
                } else {
                    getApp().showError(App.ERROR_KEY, response.getString("error"));
                    view.registerEmailSendCodeButton.setAlpha(1f);
                    view.registerEmailSendCodeButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void registerEmail() {
        String email = String.valueOf(view.registerEmailEmailEdit.getText());
        String code = String.valueOf(view.registerEmailCodeEdit.getText());
        String firstname = String.valueOf(view.registerEmailFirstnameEdit.getText());
        String lastname = String.valueOf(view.registerEmailLastnameEdit.getText());
        String password1 = String.valueOf(view.registerEmailPassword1Edit.getText());
        String password2 = String.valueOf(view.registerEmailPassword2Edit.getText());

        if (!isValidEmail(email)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_email));
            return;
        }

        // The email code follows the same 4-character rule as the phone code but shows its own
        // error message.
        if (code.length() != 4) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_code_email));
            return;
        }

        if (firstname.length() < 2) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_firstname));
            return;
        }

        if (lastname.length() < 2) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_lastname));
            return;
        }

        // Same 6 to 24 inclusive range and confirmation check as the phone form.
        if (password1.length() < 6 || password1.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }

        if (!password1.equals(password2)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password_confirm));
            return;
        }

        view.registerEmailButton.setAlpha(0.5f);
        view.registerEmailButton.setEnabled(false);

        // Sends the same fields as registerPhone, with the email in place of the phone and country
        // code.
        API api = new API(getApp());
        api.resource("authorization");
        api.action("register_by_email");
        api.set("email", email);
        api.set("code", code);
        api.set("firstname", firstname);
        api.set("lastname", lastname);
        api.set("password", password1);
        api.set("device_type", "2");
        api.get(response -> {
            try {
                if (response.getInt("status") == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    getApp().showError(App.ERROR_KEY, response.getString("error"));
                    view.registerEmailButton.setAlpha(1f);
                    view.registerEmailButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Disables all eight buttons, register and social, so a second tap cannot start another flow
     * while one is starting.
     */
    private void disableButtons() {
        if (view != null)
            view.registerPhoneButton.setEnabled(false);
        if (view != null)
            view.registerPhoneSendCodeButton.setEnabled(false);
        if (view != null)
            view.registerEmailButton.setEnabled(false);
        if (view != null)
            view.registerEmailSendCodeButton.setEnabled(false);
        if (view != null)
            view.loginWithGoogle.setEnabled(false);
        if (view != null)
            view.loginWithFacebook.setEnabled(false);
        if (view != null)
            view.loginWithYandex.setEnabled(false);
        if (view != null)
            view.loginWithVK.setEnabled(false);
    }

    /**
     * Register buttons come back only if their alpha is exactly 1f. For example, after
     * registerPhone is submitted its button sits at 0.5, so a social-login timer firing now leaves
     * it disabled; once a server error restores alpha 1, it is enabled. Social buttons are always
     * re-enabled.
     */
    private void enableButtons() {
        if (view != null)
            view.registerPhoneButton.setEnabled(view.registerPhoneButton.getAlpha() == 1f);
        if (view != null)
            view.registerPhoneSendCodeButton.setEnabled(view.registerPhoneSendCodeButton.getAlpha() == 1f);
        if (view != null)
            view.registerEmailButton.setEnabled(view.registerEmailButton.getAlpha() == 1f);
        if (view != null)
            view.registerEmailSendCodeButton.setEnabled(view.registerEmailSendCodeButton.getAlpha() == 1f);
        if (view != null)
            view.loginWithGoogle.setEnabled(true);
        if (view != null)
            view.loginWithFacebook.setEnabled(true);
        if (view != null)
            view.loginWithYandex.setEnabled(true);
        if (view != null)
            view.loginWithVK.setEnabled(true);
    }

    private boolean isValidEmail(String email) {
        String EMAIL_STRING = "^[a-zA-Z0-9_+&*-]+(?:\\." + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}$";

        // The pattern is compiled anew on every call; matches() requires the whole string to fit,
        // not just a substring.
        Pattern pattern = Pattern.compile(EMAIL_STRING);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
