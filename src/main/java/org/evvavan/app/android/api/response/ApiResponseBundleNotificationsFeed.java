/*
 * Parses "bundle_notifications"."feed" into ModelNotification items held as ModelBase, after
 * ApiResponseGeneral has read the common fields. The caller gets the list through
 * getNotifications.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelNotification;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleNotificationsFeed extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleNotificationsFeed object);
    }

    private final List<ModelBase> notifications = new ArrayList<>();

    public ApiResponseBundleNotificationsFeed(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_notifications").getJSONArray("feed");
            for (int i = 0; i < jsonArray.length(); i++) {
                notifications.add(new ModelNotification(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, so the caller's changes show here too.
     */
    public List<ModelBase> getNotifications() {
        return notifications;
    }

}
