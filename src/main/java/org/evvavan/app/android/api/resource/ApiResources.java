/*
 * Hands out the API wrapper for each area, all built on the one ApiRequest held here. Each getter
 * writes its area name under "resource" on that request before giving it to a new wrapper. Since
 * the wrappers share the request, take the wrapper right before calling its methods.
 */
package org.evvavan.app.android.api.resource;

import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.core.App;

public class ApiResources {

    private App app;
    private ApiRequest request;

    public ApiResources(App app, ApiRequest request) {
        this.app = app;
        this.request = request;
    }

    public ApiResourceAuthorization getAuthorization() {
        // Set before the wrapper is built, so the wrapper's own calls then add only their action
        // and fields.
        request.set("resource", "authorization");
        return new ApiResourceAuthorization(app, request);
    }

    public ApiResourceEditor getEditor() {
        request.set("resource", "editor");
        return new ApiResourceEditor(app, request);
    }

    public ApiResourceGeneral getGeneral() {
        request.set("resource", "general");
        return new ApiResourceGeneral(app, request);
    }

    public ApiResourcePayment getPayment() {
        request.set("resource", "payment");
        return new ApiResourcePayment(app, request);
    }

    public ApiResourceSocial getSocial() {
        request.set("resource", "social");
        return new ApiResourceSocial(app, request);
    }

}
