package org.evvavan.app.android.interfaces;

import org.json.JSONObject;

/**
 * InterfaceApiResponse callback listener
 */
public interface InterfaceApiResponse {
    /**
     * Called with the API response
     *
     * @param response Result JSON object
     */
    void onResponse(final JSONObject response);
}
