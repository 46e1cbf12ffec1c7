/*
 * Shows the login screen and drives four ways in: email and password, Google One Tap, VK, and an
 * OK web flow hosted by ActivityLoginWeb. create wires the buttons and clears earlier Google and
 * VK sessions. It then uses the cached or fetched "cis" value to decide which social buttons to
 * show. Google and VK results come back through onActivityResult and go to loginWithService, while
 * email goes through loginByEmail. Every successful path, including a successful recovery or web
 * login, ends with RESULT_OK and finish, so the caller only has to check the result code.
 */
package org.evvavan.app.android.controller.activity.authorization;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.activity.base.ActivityBase;
import org.evvavan.app.android.controller.widget.Progress;
import org.evvavan.app.android.databinding.AuthorizationActivityLoginBinding;

public class ActivityLogin extends ActivityBase {

    /**
     * Created in view(). create dereferences it without a check, so view() has to run before
     * create.
     */
    private AuthorizationActivityLoginBinding view;

    /**
     * Built in create. The Google click handler starts sign-in with this client and request, and
     * onActivityResult reads the returned credential through the same client.
     */
    private SignInClient oneTapClient;
    private BeginSignInRequest signUpRequest;
    /**
     * Replaced on each loginWithService or loginByEmail call. The response callback reads the
     * field, so it hides whichever instance is current when the response arrives.
     */
    private Progress progress;

    /**
     * Passed to startIntentSenderForResult and matched in onActivityResult. VK's handler is asked
     * first, so this case only runs for results VK does not claim.
     */
    private static final int REQUEST_LOGIN_WITH_GOOGLE = 1;

    @Override
    public View view() {
        view = AuthorizationActivityLoginBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // preloader
        view.preloader.setVisibility(View.VISIBLE);

        // remove all auth
        Identity.getSignInClient(this)
                .signOut();
        // Both providers are signed out before any button is offered, so each Google or VK attempt
        // on this screen starts from a signed-out state.
        VK.logout();

        // back
        view.back.setOnClickListener(view1 -> finish());

        // login by email clicked
        view.loginEmailLoginButton.setOnClickListener(v -> loginByEmail());

        // recovery clicked
        view.loginEmailRecoveryButton.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityLogin.this, ActivityRecovery.class);
            // A successful password reset counts as a login here. Only RESULT_OK is forwarded to
            // this screen's caller and closes it; any other result leaves the login screen open.
            launchActivity(intent, result -> {
                if (result.getResultCode() == ActivityLogin.RESULT_OK) {
                    setResult(RESULT_OK);
                    ActivityLogin.this.finish();
                }
            });
        });

        // google section
        oneTapClient = Identity.getSignInClient(this);
        // Asks for a Google ID token for the given server client id. Filtering by authorized
        // accounts is off, so any account on the device may be offered. Auto-select is off, so the
        // user always picks.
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
            // The buttons stay disabled for 3000 ms whatever happens next, so repeated taps in
            // that window cannot start a second flow. enableButtons checks view for null because
            // it runs 3 s after the tap.
            new Handler().postDelayed(this::enableButtons, 3000);
            // On success, the returned PendingIntent opens the account picker, and its result
            // arrives in onActivityResult under REQUEST_LOGIN_WITH_GOOGLE. If sign-in cannot begin
            // or the intent cannot be launched, the exception message is shown and no result
            // arrives.
            oneTapClient.beginSignIn(signUpRequest)
                    .addOnSuccessListener(this, result -> {
                        try {
                            startIntentSenderForResult(
                                    result.getPendingIntent().getIntentSender(),
                                    REQUEST_LOGIN_WITH_GOOGLE,
                                    null,
                                    0,
                                    0,
                                    0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            getApp().showError(2, e.getMessage());
                        }
                    })
                    .addOnFailureListener(this, e -> {
                        e.printStackTrace();
                        getApp().showError(2, e.getMessage());
                    });
        });

        // vk section
        view.loginWithVK.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            // Only the email scope is requested. The token comes back through onActivityResult and
            // VK.onActivityResult.
            VK.login(this, Arrays.asList(VKScope.EMAIL));
        });

        // ok section
        view.loginWithOK.setOnClickListener(v -> {
            disableButtons();
            new Handler().postDelayed(this::enableButtons, 3000);
            Intent intent = new Intent(ActivityLogin.this, ActivityLoginWeb.class);
            // ActivityLoginWeb sets RESULT_OK only after the server accepted the OK code, so this
            // screen closes only on a completed web login.
            launchActivity(intent, result -> {
                if (result.getResultCode() == ActivityLogin.RESULT_OK) {
                    setResult(RESULT_OK);
                    ActivityLogin.this.finish();
                }
            });
        });

        // "cis" is fetched from the meta response once and then cached. The preloader stays
        // visible until applySettingsForCIS runs or the request fails.
        if (!getApp().getCache().has("cis")) {
            // If this request fails, applySettingsForCIS is skipped, so the social buttons keep
            // whatever visibility the layout gives them.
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

    /**
     * Example: cis "1" hides Google and shows VK and OK, while "0" or any other string shows only
     * Google. The match is exact, so "01" counts as another value. Padding and visibility are
     * settled before the preloader is hidden, so the screen appears in its final layout.
     */
    private void applySettingsForCIS(String cis) {
        view.mainContainerView.setPadding(
                getApp().getSettings().getPx(15),
                getApp().getSettings().getPx(46),
                getApp().getSettings().getPx(15),
                0
        );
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK.onActivityResult returns true when the result belongs to a VK login, and it then
        // reports through the callback. Returning early keeps that result away from the Google
        // branch. The VK user id is sent as a string along with the VK email.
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
                // The VK exception detail is not shown; the user sees a fixed message key.
                getApp().showError(1, "general_error_unknown");
            }
        })) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN_WITH_GOOGLE:
                try {
                    // Throws ApiException when no credential can be read from data, for example
                    // when the picker was closed. That case and a missing token both show the same
                    // unknown-error message.
                    SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
                    if (credential.getGoogleIdToken() != null) {
                        // Google sends only the ID token, so the two VK-specific arguments are
                        // empty strings.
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
     * Sends the provider name ("vk" or "google") and its token to the backend while a progress
     * dialog covers the screen. On success the activity returns RESULT_OK and closes. On failure
     * the server error is shown and the user stays here to try again.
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
                        ActivityLogin.this.finish();
                    } else {
                        getApp().showError(1, response.getError());
                    }
                }
        );
    }

    private void loginByEmail() {
        String email = String.valueOf(view.loginEmailEmailEdit.getText());
        String password = String.valueOf(view.loginEmailPasswordEdit.getText());
        // Checks run in order and stop at the first failure, so only one message shows; a bad
        // email hides any password problem.
        if (!isValidEmail(email)) {
            getApp().showError(2, getString(R.string.authorization_error_email));
            return;
        }
        // The bounds are inclusive: 6 and 24 characters pass, while 5 or 25 fail. Only the length
        // is checked, not the content.
        if (!(password.length() >= 6 && password.length() <= 24)) {
            getApp().showError(2, getString(R.string.authorization_error_password));
            return;
        }

        progress = new Progress(getApp());
        progress.show();
        getApp().getApi().getResources().getAuthorization().loginByEmail(
                email,
                password,
                response -> {
                    progress.hide();
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        ActivityLogin.this.finish();
                    } else {
                        getApp().showError(1, response.getError());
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
     * Also covers the email login button, so a social tap blocks email login for the 3 s window as
     * well. The null checks let the delayed enableButtons run harmlessly if view is null.
     */
    private void disableButtons() {
        if (view != null) view.loginEmailLoginButton.setEnabled(false);
        if (view != null) view.loginWithGoogle.setEnabled(false);
        if (view != null) view.loginWithVK.setEnabled(false);
        if (view != null) view.loginWithOK.setEnabled(false);
    }

    private void enableButtons() {
        if (view != null) view.loginEmailLoginButton.setEnabled(true);
        if (view != null) view.loginWithGoogle.setEnabled(true);
        if (view != null) view.loginWithVK.setEnabled(true);
        if (view != null) view.loginWithOK.setEnabled(true);
    }

}
