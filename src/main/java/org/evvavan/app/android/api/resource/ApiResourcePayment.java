/*
 * Sends purchase calls: buying a post by its token, or buying a number of boost impressions for a
 * post. Each call sets its parameters on the request given to the constructor and hands the JSON
 * reply to the callback as an ApiResponseGeneral.
 */
package org.evvavan.app.android.api.resource;

import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.core.App;

public class ApiResourcePayment {
    private App app;
    private ApiRequest request;

    public ApiResourcePayment(App app, ApiRequest request) {
        this.app = app;
        this.request = request;
    }

    public void buyPost(String token, ApiResponseGeneral.Interface callback) {
        request.set("action", "buy_post");
        request.set("post_token", token);

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json)));
    }

    /**
     * The impression count is sent as text, so 1000 goes out as "1000", together with the post
     * token.
     */
    public void buyBoost(int impressions, String postToken, ApiResponseGeneral.Interface callback) {
        request.set("action", "buy_boost");
        request.set("impressions", String.valueOf(impressions));
        request.set("post_token", postToken);

        request.get(json -> callback.onResponse(new ApiResponseGeneral(app, json)));
    }
}
