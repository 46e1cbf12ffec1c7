/*
 * Sends sign-in, sign-up, password recovery and logout actions through the shared ApiRequest and
 * wraps each raw JSON reply in an ApiResponseGeneral for the caller's listener. Every method sets
 * an action name and its fields, then calls get. The ApiRequest passed in should therefore serve
 * only one of these methods. Sign-up and recovery each come as a pair: a send-code action that
 * carries only the email, and a second action that adds the code and the new password.
 */
package org.evvavan.app.android.api.resource;

import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.core.App;

public class ApiResourceAuthorization {

    private App app;
    private ApiRequest request;

    public ApiResourceAuthorization (App app, ApiRequest request) { this.app = app; this.request = request; }

    /**
     * platform_id is fixed at 2 in every login, registration and recovery call. The send-code
     * calls and logout leave it out.
     */
    public void loginByEmail (String email, String password, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "login_by_email").set("platform_id", "2").set("email", email).set("password", password).get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // loginByEmail

    public void signupByEmailSendCode (String email, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "register_by_email_send_code").set("email", email).get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // signupByEmailSendCode

    public void signupByEmail (String email, String code, String firstname, String lastname, String password, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "register_by_email").set("platform_id", "2")
                .set("email", email).set("code", code).set("firstname", firstname).set("lastname", lastname).set("password", password)
                .get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    }

    public void recoveryByEmailSendCode (String email, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "recovery_by_email_send_code").set("email", email).get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // recoveryByEmailSendCode

    public void recoveryByEmail (String email, String code, String password, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "recovery_by_email").set("platform_id", "2")
                .set("email", email).set("code", code).set("password", password)
                .get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // recoveryByEmail

    public void loginWithService (String service, String code, String userId, String userEmail, ApiResponseGeneral.Interface listener) {
        // The action name is built from service, so service x sends login_with_x_app. A null
        // userId or userEmail is left out of the form, because set drops null values.
        this.request.set("action", "login_with_" + service + "_app").set("platform_id", "2").set("code", code).set("user_id", userId).set("user_email", userEmail)
                .get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // loginWithService

    /**
     * Unlike loginWithService, this sends only the code, under a fixed action name without the
     * _app suffix.
     */
    public void loginWithOK (String code, ApiResponseGeneral.Interface listener) {
        this.request.set("action", "login_with_ok").set("platform_id", "2").set("code", code).get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // loginWithOK

    /**
     * Sends only the action name, relying on the uid and utoken that the ApiRequest constructor
     * already added.
     */
    public void logout (ApiResponseGeneral.Interface listener) {
        this.request.set("action", "logout").get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // logout

} // ApiResourceAuthorization
