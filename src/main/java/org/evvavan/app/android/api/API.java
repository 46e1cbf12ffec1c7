package org.evvavan.app.android.api;

import org.json.JSONObject;
import org.evvavan.app.android.core.App;

/**
 * The ui's request: an ApiRequest with setters for the routing fields. The listener gets the raw
 * JSON reply, after its login block (if any) has replaced the stored login.
 */
public class API extends ApiRequest {

    private final App app;

    public API (App app) {
        super(app);
        this.app = app;
    } // API

    public API resource (String resource) { set("resource", resource); return this; }
    public API action (String action) { set("action", action); return this; }
    public API bundle (String bundle) { set("bundle", bundle); return this; }
    public API target (String target) { set("target", target); return this; }
    public API page (int page) { set("page", String.valueOf(page)); return this; }

    @Override
    public void get (ApiRequest.Interface listener) {
        super.get(json -> {
            JSONObject login = json.optJSONObject("login");
            if (login != null) app.getLogin().update(login);
            listener.onResponse(json);
        });
    } // get

} // API
