/*
 * Resets a password by email in two steps. recoveryByEmailSendCode asks the server to mail a code;
 * on success it reveals the second-step fields and hides its own button. recoveryByEmail then
 * sends the email, code and new password. A successful reset returns RESULT_OK, which
 * ActivityLogin takes as a completed login and closes as well.
 */
package org.evvavan.app.android.controller.activity.authorization;

import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.activity.base.ActivityBase;
import org.evvavan.app.android.databinding.AuthorizationActivityRecoveryBinding;

public class ActivityRecovery extends ActivityBase {

    private AuthorizationActivityRecoveryBinding view;

    @Override
    public View view() {
        view = AuthorizationActivityRecoveryBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        // back
        view.back.setOnClickListener(view1 -> finish());

        // send code clicked
        view.recoveryEmailSendCodeButton.setOnClickListener(v -> recoveryByEmailSendCode());

        // save clicked
        view.recoveryEmailSaveButton.setOnClickListener(v -> recoveryByEmail());
    }

    private void recoveryByEmailSendCode() {
        String email = String.valueOf(view.recoveryEmailEmailEdit.getText());
        if (!isValidEmail(email)) {
            getApp().showError(2, getString(R.string.authorization_error_email));
            return;
        }

        // The button is dimmed and disabled while the request is pending. On success it stays
        // disabled and is hidden, so a code can be requested only once per screen. On failure it
        // is restored for another try.
        view.recoveryEmailSendCodeButton.setAlpha(0.5f);
        view.recoveryEmailSendCodeButton.setEnabled(false);
        getApp().getApi().getResources().getAuthorization().recoveryByEmailSendCode(
                email,
                response -> {
                    if (response.isSuccess()) {
                        view.recoveryEmailStep2View.setVisibility(View.VISIBLE);
                        view.recoveryEmailSendCodeButton.setVisibility(View.GONE);
                    } else {
                        getApp().showError(1, response.getError());
                        view.recoveryEmailSendCodeButton.setAlpha(1f);
                        view.recoveryEmailSendCodeButton.setEnabled(true);
                    }
                }
        );
    }

    private void recoveryByEmail() {
        // The email is read again here, so whatever the field holds at save time is sent, even if
        // it was edited after the code went out.
        String email = String.valueOf(view.recoveryEmailEmailEdit.getText());
        String code = String.valueOf(view.recoveryEmailCodeEdit.getText());
        String password1 = String.valueOf(view.recoveryEmailPassword1Edit.getText());
        String password2 = String.valueOf(view.recoveryEmailPassword2Edit.getText());
        // Checks run in order (email, code, password length, confirmation) and stop at the first
        // failure, showing one message.
        if (!isValidEmail(email)) {
            getApp().showError(2, getString(R.string.authorization_error_email));
            return;
        }
        // Only the length is checked: "1234" and "12ab" both pass, while "123" fails.
        if (!(code.length() == 4)) {
            getApp().showError(2, getString(R.string.authorization_error_code_email));
            return;
        }
        // The bounds are inclusive, 6 to 24 characters. password2 only has to equal password1, so
        // it needs no length check of its own.
        if (!(password1.length() >= 6 && password1.length() <= 24)) {
            getApp().showError(2, getString(R.string.authorization_error_password));
            return;
        }
        if (!(password1.equals(password2))) {
            getApp().showError(2, getString(R.string.authorization_error_password_confirm));
            return;
        }

        // Dimmed and disabled until the response arrives. Failure restores both so the user can
        // correct the fields, and success closes the screen.
        view.recoveryEmailSaveButton.setAlpha(0.5f);
        view.recoveryEmailSaveButton.setEnabled(false);
        getApp().getApi().getResources().getAuthorization().recoveryByEmail(
                email,
                code,
                password1,
                response -> {
                    if (response.isSuccess()) {
                        setResult(RESULT_OK);
                        ActivityRecovery.this.finish();
                    } else {
                        getApp().showError(1, response.getError());
                        view.recoveryEmailSaveButton.setAlpha(1f);
                        view.recoveryEmailSaveButton.setEnabled(true);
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

}
