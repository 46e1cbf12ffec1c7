// Stand-in for Google Identity's SignInClient (the service can't be had here): sign-in offers the
// device's account. beginSignIn's PendingIntent opens an activity Intent that carries the ID token
// ("google:<account>") as an extra; that Intent, returned as the result data, is what
// getSignInCredentialFromIntent reads.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import sdkstandin.DeviceAccount;

public class SignInClient {

    public static final String ACTION_SIGN_IN = "sdkstandin.google.SIGN_IN";
    public static final String EXTRA_ID_TOKEN = "google_id_token";

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        if (!request.idTokenSupported)
            return Task.forException(new ApiException("No sign-in option supported"));
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ID_TOKEN, DeviceAccount.token(context, "google"));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        return Task.forResult(new BeginSignInResult(pendingIntent));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        if (token == null) throw new ApiException("No credential in the intent");
        return new SignInCredential(token);
    }

    public Task<Void> signOut() {
        return Task.forResult(null);
    }

} // SignInClient
