// Stand-in for Google Identity's SignInCredential (the service can't be had here).
package com.google.android.gms.auth.api.identity;

public class SignInCredential {

    private final String googleIdToken;

    SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
