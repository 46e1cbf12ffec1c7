// Stand-in for Google Identity's BeginSignInRequest (the service can't be had here): keeps whether
// Google ID tokens are asked for.
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {

    boolean idTokenSupported;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final BeginSignInRequest request = new BeginSignInRequest();

        /**
         * The password options are dropped in this stub, while the real builder stores them in the
         * request.
         */
        public Builder setPasswordRequestOptions(PasswordRequestOptions options) {
            return this;
        }

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            request.idTokenSupported = options.supported;
            return this;
        }

        public Builder setAutoSelectEnabled(boolean enabled) {
            return this;
        }

        public BeginSignInRequest build() {
            return request;
        }
    } // Builder

    public static class PasswordRequestOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            public Builder setSupported(boolean supported) {
                return this;
            }

            public PasswordRequestOptions build() {
                return new PasswordRequestOptions();
            }
        }
    } // PasswordRequestOptions

    public static class GoogleIdTokenRequestOptions {
        boolean supported;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final GoogleIdTokenRequestOptions options = new GoogleIdTokenRequestOptions();

            public Builder setSupported(boolean supported) {
                options.supported = supported;
                return this;
            }

            /**
             * The server client id is dropped here, while the real builder stores it on the
             * options.
             */
            public Builder setServerClientId(String serverClientId) {
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return options;
            }
        }
    } // GoogleIdTokenRequestOptions

} // BeginSignInRequest
