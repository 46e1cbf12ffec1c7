/*
 * A registration screen with the same social options as the login screen plus a two-step email
 * sign-up. create clears earlier Google and VK sessions and wires the buttons. From the cached or
 * fetched "cis" value, it shows either Google or the VK and OK buttons. Google and VK results
 * arrive in onActivityResult and go to loginWithService, so a social account signs in directly
 * instead of running the email steps. Email sign-up first requests a code, then sends the code,
 * names and password. Every success returns RESULT_OK and closes.
 */
package org.evvavan.app.android.controller.activity.authorization;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.widget.Progress;
import org.evvavan.app.android.databinding.AuthorizationActivitySignupBinding;

public class ActivitySignup extends ActivityBase {

    /**
     * create uses it without a check, so view() has to run first.
     */
    private AuthorizationActivitySignupBinding view;

    /**
     * Built in create. The click handler starts One Tap with them, and onActivityResult reads the
     * credential through the same client.
     */
    private SignInClient oneTapClient;
    private BeginSignInRequest signUpRequest;
    /**
     * Reassigned on each loginWithService call. The response callback hides the instance the field
     * holds when the response arrives.
     */
    private Progress progress;

    /**
     * Matched in onActivityResult only after VK.onActivityResult has declined the result.
     */
    private static final int REQUEST_LOGIN_WITH_GOOGLE = 1;

    @Override
    public View view() {
        view = AuthorizationActivitySignupBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // preloader
        view.preloader.setVisibility(View.VISIBLE);
        
        // remove all auth
        Identity.getSignInClient(this)
                .signOut();
        // Both providers are signed out before the buttons are offered, so each social attempt
        // here starts signed out.
        VK.logout();

        // back
        view.back.setOnClickListener(view1 -> finish());

        // send code clicked
        view.registerEmailSendCodeButton.setOnClickListener(v -> registerByEmailSendCode());

        // save clicked
        view.registerEmailButton.setOnClickListener(v -> registerByEmail());

        // google section
        oneTapClient = Identity.getSignInClient(this);
        // An ID token request. Any device account may be offered because filtering by authorized
        // accounts is off, and auto-select is off so the user always chooses.
        signUpRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .setFilterByAuthorizedAccounts(false)
                        .build())
                .setAutoSelectEnabled(false)
                .build();
        view.loginWithGoogle.setOnClickListener(v -> {
            disableButtons();
            // Disables all five buttons, including the two email sign-up buttons, for 3000 ms
            // regardless of outcome. enableButtons then turns them back on.
            new Handler().postDelayed(this::enableButtons, 3000);
            // The success listener launches the picker, whose result arrives in onActivityResult
            // as REQUEST_LOGIN_WITH_GOOGLE. A failure to begin sign-in or to launch the intent
            // shows the exception message, and no result follows.
            oneTapClient.beginSignIn(signUpRequest)
                    .addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
                        @Override
                        public void onSuccess(BeginSignInResult result) {
                            try {
                                startIntentSenderForResult(
                                        result.getPendingIntent().getIntentSender(),
                                        REQUEST_LOGIN_WITH_GOOGLE,
                                        null,
                                        0,
                                        0,
                                        0);
                            } catch (IntentSender.SendIntentException e) {
                                getApp().showError(2, e.getMessage());
                            }
                        }
                    })
                    .addOnFailureListener(this, e -> getApp().showError(2, e.getMessage()));
        });

        // vk section
        view.loginWithVK.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // Asks VK only for the email scope; the token comes back through onActivityResult.
            VK.login(this, Arrays.asList(VKScope.EMAIL));
        });

        // ok section
        view.loginWithOK.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            Intent intent = new Intent(ActivitySignup.this, ActivityLoginWeb.class);
            // The same OK web flow as on the login screen: only RESULT_OK from ActivityLoginWeb
            // closes this screen with RESULT_OK.
            launchActivity(intent, result -> {
                if (result.getResultCode() == ActivitySignup.RESULT_OK) {
                    setResult(RESULT_OK);
                    ActivitySignup.this.finish();
                }
            });
        });

        // "cis" is fetched once and cached. The preloader stays visible until applySettingsForCIS
        // runs or the request fails.
        if (!getApp().getCache().has("cis")) {
            // If this request fails, applySettingsForCIS is skipped, so the social buttons keep
            // the visibility the layout gives them.
            getApp().getApi().getResources().getGeneral().getMeta(response -> {
                if (!response.isSuccess()) {
                    getApp().showError(1, response.getError());
                    view.preloader.setVisibility(View.GONE);
                    return;
                }
                getApp().getCache().set("cis", response.getLogin().getCIS());
                applySettingsForCIS(response.getLogin().getCIS());
            });
        } else {
            applySettingsForCIS(getApp().getCache().get("cis"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK gets the first look at every result. When it claims one, the callback has already
        // handled it and the Google branch is skipped. The VK user id is sent as a string along
        // with the VK email.
        if (VK.onActivityResult(requestCode, resultCode, data, new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken vkAccessToken) {
                loginWithService(
                        "vk",
                        vkAccessToken.getAccessToken(),
                        vkAccessToken.getUserId().toString(),
                        vkAccessToken.getEmail()
                );
            }

            @Override
            public void onLoginFailed(VKAuthException e) {
                getApp().showError(1, "general_error_unknown");
            }
        })) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN_WITH_GOOGLE:
                try {
                    // Throws ApiException when no credential can be read, for example when the
                    // picker was dismissed. That case and a missing token both end in the same
                    // unknown-error message.
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                    if (credential.getGoogleIdToken() != null) {
                        // Google sends only the token, so the VK id and email arguments are empty
                        // strings.
                        loginWithService("google", credential.getGoogleIdToken(), "", "");
                    } else {
                        // Shouldn't happen.
                        getApp().showError(1, "general_error_unknown");
                    }
                } catch (ApiException e) {
                    getApp().showError(1, "general_error_unknown");
                }
                break;
        }
    }

    /**
     * The same choice as on the login screen, without its padding change. Exactly "1" shows VK and
     * OK and hides Google; any other string does the reverse. The preloader is hidden only after
     * visibility is settled.
     */
    private void applySettingsForCIS(String cis) {
        if (cis.equals("1")) {
            view.loginWithGoogle.setVisibility(View.GONE);
            view.loginWithVK.setVisibility(View.VISIBLE);
            view.loginWithOK.setVisibility(View.VISIBLE);
        } else {
            view.loginWithGoogle.setVisibility(View.VISIBLE);
            view.loginWithVK.setVisibility(View.GONE);
            view.loginWithOK.setVisibility(View.GONE);
        }
        view.preloader.setVisibility(View.GONE);
    }

    /**
     * Posts the provider name and token while a progress dialog is shown. Success returns
     * RESULT_OK and closes the screen. Failure shows the server error and leaves the screen open
     * for another attempt.
     */
    private void loginWithService(String type, String value, String vkid, String vkeml) {
        progress = new Progress(getApp());
        progress.show();
        getApp().getApi().getResources().getAuthorization().loginWithService(
                type,
                value,
                vkid,
                vkeml,
                response -> {
                    progress.hide();
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        ActivitySignup.this.finish();
                    } else {
                        getApp().showError(1, response.getError());
                    }
                }
        );
    }

    private void registerByEmailSendCode() {
        String email = String.valueOf(view.registerEmailEmailEdit.getText());
        if (!isValidEmail(email)) {
            getApp().showError(2, getString(R.string.authorization_error_email));
            return;
        }

        // Dimmed and disabled while the code is requested. On success the button is hidden and the
        // second-step fields appear; on failure it is restored so the user can retry.
        view.registerEmailSendCodeButton.setAlpha(0.5f);
        view.registerEmailSendCodeButton.setEnabled(false);
        getApp().getApi().getResources().getAuthorization().signupByEmailSendCode(
                email,
                response -> {
                    if (response.isSuccess()) {
                        view.registerEmailStep2View.setVisibility(View.VISIBLE);
                        view.registerEmailSendCodeButton.setVisibility(View.GONE);
                    } else {
                        getApp().showError(1, response.getError());
                        view.registerEmailSendCodeButton.setAlpha(1f);
                        view.registerEmailSendCodeButton.setEnabled(true);
                    }
                }
        );
    }

    private void registerByEmail() {
        // All fields are read at save time, so the email sent is whatever the field holds now,
        // even if it changed after the code was requested.
        String email = String.valueOf(view.registerEmailEmailEdit.getText());
        String code = String.valueOf(view.registerEmailCodeEdit.getText());
        String firstname = String.valueOf(view.registerEmailFirstnameEdit.getText());
        String lastname = String.valueOf(view.registerEmailLastnameEdit.getText());
        String password1 = String.valueOf(view.registerEmailPassword1Edit.getText());
        String password2 = String.valueOf(view.registerEmailPassword2Edit.getText());
        // Checks run in this order and stop at the first failure: email, 4-character code, first
        // and last names of at least 2 characters, a password of 6 to 24 characters, then a
        // matching confirmation.
        if (!isValidEmail(email)) {
            getApp().showError(2, getString(R.string.authorization_error_email));
            return;
        }
        // Only the length is checked, so "12ab" passes just like "1234".
        if (!(code.length() == 4)) {
            getApp().showError(2, getString(R.string.authorization_error_code_email));
            return;
        }
        // "Al" passes and "A" fails. Spaces count as characters, so two spaces also pass.
        if (!(firstname.length() >= 2)) {
            getApp().showError(2, getString(R.string.authorization_error_firstname));
            return;
        }
        if (!(lastname.length() >= 2)) {
            getApp().showError(2, getString(R.string.authorization_error_lastname));
            return;
        }
        if (!(password1.length() >= 6 && password1.length() <= 24)) {
            getApp().showError(2, getString(R.string.authorization_error_password));
            return;
        }
        if (!(password1.equals(password2))) {
            getApp().showError(2, getString(R.string.authorization_error_password_confirm));
            return;
        }

        // The button stays disabled until the response. Failure restores its alpha and enabled
        // state, and success closes the screen.
        view.registerEmailButton.setAlpha(0.5f);
        view.registerEmailButton.setEnabled(false);
        getApp().getApi().getResources().getAuthorization().signupByEmail(
                email,
                code,
                firstname,
                lastname,
                password1,
                response -> {
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        ActivitySignup.this.finish();
                    } else {
                        getApp().showError(1, response.getError());
                        view.registerEmailButton.setAlpha(1f);
                        view.registerEmailButton.setEnabled(true);
                    }
                }
        );
    }

    private boolean isValidEmail(String target) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(target);
        return matcher.matches();
    }

    /**
     * Also disables both email sign-up buttons, so the email steps cannot be started during the 3
     * s window after a social tap. The null checks keep the delayed call harmless if view is null.
     */
    private void disableButtons() {
        if (view != null) view.registerEmailButton.setEnabled(false);
        if (view != null) view.registerEmailSendCodeButton.setEnabled(false);
        if (view != null) view.loginWithGoogle.setEnabled(false);
        if (view != null) view.loginWithVK.setEnabled(false);
        if (view != null) view.loginWithOK.setEnabled(false);
    }

    /**
     * Runs from the Handler 3000 ms after a social tap and sets all five buttons enabled. A hidden
     * button stays hidden, since only the enabled state changes.
     */
    private void enableButtons() {
        if (view != null) view.registerEmailButton.setEnabled(true);
        if (view != null) view.registerEmailSendCodeButton.setEnabled(true);
        if (view != null) view.loginWithGoogle.setEnabled(true);
        if (view != null) view.loginWithVK.setEnabled(true);
        if (view != null) view.loginWithOK.setEnabled(true);
    }

}
