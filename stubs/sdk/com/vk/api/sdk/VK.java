// Stand-in for the VK SDK's VK entry point (the service can't be had here): login starts the sign-in
// Intent for result under REQUEST_CODE; on RESULT_OK the result hands over a token ("vk:<account>")
// for the device's account, otherwise the login fails. logout forgets the token.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKAuthException;

import java.util.ArrayList;
import java.util.Collection;

import sdkstandin.DeviceAccount;

public class VK {

    public static final String ACTION_LOGIN = "sdkstandin.vk.LOGIN";
    public static final int REQUEST_CODE = 3701;

    private static VKAccessToken token;

    public static void login(Activity activity, Collection<VKScope> scopes) {
        ArrayList<String> names = new ArrayList<>();
        for (VKScope scope : scopes) names.add(scope.name());
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("scopes", names);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != REQUEST_CODE) return false;
        if (resultCode == Activity.RESULT_OK) {
            Context context = DeviceAccount.application();
            String email = DeviceAccount.email(context);
            token = new VKAccessToken(DeviceAccount.token(context, "vk"), (long) (email.hashCode() & 0x7fffffff), email);
            callback.onLogin(token);
        } else {
            callback.onLoginFailed(new VKAuthException("Login canceled or failed, result " + resultCode));
        }
        return true;
    }

    public static void logout() {
        token = null;
    }

} // VK
