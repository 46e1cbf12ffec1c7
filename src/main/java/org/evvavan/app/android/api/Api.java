/*
 * Hands out API resource groups bound to the app, building a fresh request on each getResources
 * call so parameters never carry over between calls.
 */
package org.evvavan.app.android.api;

import org.evvavan.app.android.api.resource.ApiResources;
import org.evvavan.app.android.core.App;

public class Api {

    App app;

    public Api (App app) {
        this.app = app;
    } // Api

    public ApiResources getResources() {
        return new ApiResources(this.app, new ApiRequest(this.app));
    } // getResources

} // Api
