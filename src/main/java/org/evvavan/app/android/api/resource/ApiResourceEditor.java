/*
 * Sends post creation and removal actions through the given ApiRequest. Replies are wrapped in
 * ApiResponsePostCreate for creation and in ApiResponseGeneral for removal.
 */
package org.evvavan.app.android.api.resource;

import org.evvavan.app.android.api.ApiRequest;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.api.response.ApiResponsePostCreate;
import org.evvavan.app.android.core.App;

public class ApiResourceEditor {

    private App app;
    private ApiRequest request;

    public ApiResourceEditor (App app, ApiRequest request) { this.app = app; this.request = request; }

    // post_create
    public void postCreate (int postTypeId, ApiResponsePostCreate.Interface listener) {
        // The numeric type id is sent as its decimal string; for example, 3 becomes "3".
        this.request.set("action", "post_create").set("post_type_id", String.valueOf(postTypeId)).get(object -> listener.onResponse(new ApiResponsePostCreate(this.app, object)));
    } // postCreate

    // post_remove
    public void postRemove (String postToken, ApiResponseGeneral.Interface listener) {
        // A null postToken is skipped by set, so the request carries the action without any
        // post_token field.
        this.request.set("action", "post_remove").set("post_token", postToken).get(object -> listener.onResponse(new ApiResponseGeneral(this.app, object)));
    } // postRemove

} // ApiResourceEditor
