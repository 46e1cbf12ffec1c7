// Stand-in for the Facebook SDK's LoginManager (the service can't be had here): the login starts the
// sign-in Intent for result under REQUEST_CODE; that result, through the CallbackManager, gives a token
// ("facebook:<account>") for the device's account on RESULT_OK, a cancel on RESULT_CANCELED and an
// error otherwise.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

import sdkstandin.DeviceAccount;

public class LoginManager {

    public static final String ACTION_LOGIN = "sdkstandin.facebook.LOGIN";
    public static final int REQUEST_CODE = 3702;

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Handlers) callbackManager).register(REQUEST_CODE, (requestCode, resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK)
                callback.onSuccess(new LoginResult(new AccessToken(DeviceAccount.token(FacebookSdk.getApplicationContext(), "facebook"))));
            else if (resultCode == Activity.RESULT_CANCELED)
                callback.onCancel();
            else
                callback.onError(new FacebookException("Login failed, result " + resultCode));
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

} // LoginManager
