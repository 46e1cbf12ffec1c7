/*
 * Resets a forgotten password in two steps, by email or by phone. The first request asks the
 * server to send a code and, on status 1, reveals the step-two form; the second request sends the
 * 4-character code with a new password. Success on the second step sets RESULT_OK and finishes,
 * which ActivityLogin treats as a completed login. Each button is dimmed and disabled while its
 * request runs, and is restored only when the server reports a failure. The email and phone tabs
 * stay visible only when the cached "cis" value is "1".
 */
package org.evvavan.app.android.ui.activity.authorization;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.util.regex.Pattern;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.AuthorizationActivityRecoveryBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.ui.activity.base.ActivityBase;

public class ActivityRecovery extends ActivityBase {

    /**
     * Set in view() and read by every other method, so create() relies on view() having run first.
     */
    private AuthorizationActivityRecoveryBinding view;

    @Override
    public View view() {
        view = AuthorizationActivityRecoveryBinding.inflate(getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void create() {
        view.back.setOnClickListener(view -> finish());

        // switch tabs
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
        TabGeneralBinding phoneTab = TabGeneralBinding.inflate(getLayoutInflater());
        phoneTab.title.setText(getString(R.string.authorization_tab_phone).toUpperCase());
        TabGeneralBinding emailTab = TabGeneralBinding.inflate(getLayoutInflater());
        emailTab.title.setText(getString(R.string.authorization_tab_email).toUpperCase());
        // Removes the existing tabs and rebuilds them so that the email tab sits at position 0 and
        // the phone tab at 1, the order switchTab expects.
        view.tabs.removeAllTabs();
        view.tabs.addTab(view.tabs.newTab().setCustomView(emailTab.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(phoneTab.getRoot()));

        // recovery phone send code
        view.recoveryPhoneSendCodeButton.setOnClickListener(view -> recoveryPhoneSendCode());

        // recovery phone
        view.recoveryPhoneSaveButton.setOnClickListener(view -> recoveryPhoneSave());

        // recovery email send code
        view.recoveryEmailSendCodeButton.setOnClickListener(view -> recoveryEmailSendCode());

        // recovery email
        view.recoveryEmailSaveButton.setOnClickListener(view -> recoveryEmailSave());

        // hide switcher for cis = 0
        if (!getApp().getCache().get("cis").equals("1")) {
            view.tabs.setVisibility(View.GONE);
            view.mainScrollView.setPadding(0, getApp().getSettings().getPx(46), 0, 0);
        }

    }

    /**
     * Uses the same mapping as the login screen: position 0 shows the email panel and any other
     * position shows the phone panel.
     */
    private void switchTab(int position) {
        if (position == 0) {
            view.recoveryPhoneView.setVisibility(View.GONE);
            view.recoveryEmailView.setVisibility(View.VISIBLE);
        }
        else {
            view.recoveryPhoneView.setVisibility(View.VISIBLE);
            view.recoveryEmailView.setVisibility(View.GONE);
        }
    }

    private void recoveryPhoneSendCode() {
        // Takes the country code from the spinner with its non-digits removed, for example "+374"
        // becomes "374".
        String code = view.recoveryPhoneCodeSpinner.getSelectedItem().toString().replaceAll("[^\\d]", "");
        String phone = String.valueOf(view.recoveryPhonePhoneEdit.getText());

        if (phone.length() < 5) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_phone));
            return;
        }

        // The button is dimmed and disabled until the reply arrives. On status 1 it is hidden
        // instead, so this screen cannot request a second code.
        view.recoveryPhoneSendCodeButton.setAlpha(0.5F);
        view.recoveryPhoneSendCodeButton.setEnabled(false);
        API api = new API(getApp());
        api.resource("authorization");
        api.action("recovery_by_phone_send_code");
        api.set("phone_code", code);
        api.set("phone", phone);
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    // The step-two form, with the code and new password fields, appears only after
                    // the server confirms that the code was sent.
                    view.recoveryPhoneStep2View.setVisibility(View.VISIBLE);
                    view.recoveryPhoneSendCodeButton.setVisibility(View.GONE);
                }
                else {
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                    view.recoveryPhoneSendCodeButton.setAlpha(1F);
                    view.recoveryPhoneSendCodeButton.setEnabled(true);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void recoveryPhoneSave() {
        // Reads the country code and phone again rather than reusing step-one values, so edits
        // made after the code was sent are the ones submitted.
        String code = view.recoveryPhoneCodeSpinner.getSelectedItem().toString().replaceAll("[^\\d]", "");
        String phone = String.valueOf(view.recoveryPhonePhoneEdit.getText());
        String codeSent = String.valueOf(view.recoveryPhoneCodeEdit.getText());
        String password1 = String.valueOf(view.recoveryPhonePassword1Edit.getText());
        String password2 = String.valueOf(view.recoveryPhonePassword2Edit.getText());

        if (phone.length() < 5) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_phone));
            return;
        }
        // The code must be exactly 4 characters, so "123" and "12345" are both rejected. The new
        // password must be 6 to 24 characters long and equal its confirmation.
        if (codeSent.length() != 4) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_code_phone));
            return;
        }
        if (password1.length() < 6 || password1.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }
        if (!password1.equals(password2)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password_confirm));
            return;
        }

        // Stays dimmed and disabled while the request runs, and is restored only on a non-1
        // status.
        view.recoveryPhoneSaveButton.setAlpha(0.5F);
        view.recoveryPhoneSaveButton.setEnabled(false);
        API api = new API(getApp());
        api.resource("authorization");
        api.action("recovery_by_phone");
        api.set("phone_code", code);
        api.set("phone", phone);
        api.set("code", codeSent);
        api.set("password", password1);
        api.set("device_type", "2");
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    // This RESULT_OK reaches ActivityLogin's recovery callback, which then also
                    // finishes with RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else {
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                    view.recoveryPhoneSaveButton.setAlpha(1F);
                    view.recoveryPhoneSaveButton.setEnabled(true);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void recoveryEmailSendCode() {
        String email = String.valueOf(view.recoveryEmailEmailEdit.getText());
        // Uses the same address rule as the login screen before any request is sent.
        if (!isValidEmail(email)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_email));
            return;
        }

        view.recoveryEmailSendCodeButton.setAlpha(0.5F);
        view.recoveryEmailSendCodeButton.setEnabled(false);
        API api = new API(getApp());
        api.resource("authorization");
        api.action("recovery_by_email_send_code");
        api.set("email", email);
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    // Reveals the email step-two form and hides the send button, as in the phone
                    // flow.
                    view.recoveryEmailStep2View.setVisibility(View.VISIBLE);
                    view.recoveryEmailSendCodeButton.setVisibility(View.GONE);
                }
                else {
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                    view.recoveryEmailSendCodeButton.setAlpha(1F);
                    view.recoveryEmailSendCodeButton.setEnabled(true);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void recoveryEmailSave() {
        String email = String.valueOf(view.recoveryEmailEmailEdit.getText());
        String codeSent = String.valueOf(view.recoveryEmailCodeEdit.getText());
        String password1 = String.valueOf(view.recoveryEmailPassword1Edit.getText());
        String password2 = String.valueOf(view.recoveryEmailPassword2Edit.getText());

        // Runs the same checks as the phone save, with address validation in place of the
        // phone-length check.
        if (!isValidEmail(email)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_email));
            return;
        }
        if (codeSent.length() != 4) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_code_email));
            return;
        }
        if (password1.length() < 6 || password1.length() > 24) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password));
            return;
        }
        if (!password1.equals(password2)) {
            getApp().showError(App.ERROR_MESSAGE, getString(R.string.authorization_error_password_confirm));
            return;
        }

        view.recoveryEmailSaveButton.setAlpha(0.5F);
        view.recoveryEmailSaveButton.setEnabled(false);
        API api = new API(getApp());
        api.resource("authorization");
        api.action("recovery_by_email");
        api.set("email", email);
        api.set("code", codeSent);
        api.set("password", password1);
        // Sends device_type "2", the same value every login request sends.
        api.set("device_type", "2");
        api.get(json -> {
            try {
                if (json.getInt("status") == 1) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else {
                    getApp().showError(App.ERROR_KEY, json.getString("error"));
                    view.recoveryEmailSaveButton.setAlpha(1F);
                    view.recoveryEmailSaveButton.setEnabled(true);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Identical to ActivityLogin.isValidEmail. Keeping the two regexes equal means both screens
     * accept the same addresses.
     */
    private boolean isValidEmail(String email) {
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\."+
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(email).matches();
    }

}
