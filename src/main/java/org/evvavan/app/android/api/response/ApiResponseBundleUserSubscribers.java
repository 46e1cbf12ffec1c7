/*
 * Parses the "feed" array under a reply's "bundle_user" object into ModelUser items in array
 * order; the JSON path matches ApiResponseBundleUserSubscriptions.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleUserSubscribers extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUserSubscribers apiResponse);
    }

    private final List<ModelBase> users = new ArrayList<>();

    public ApiResponseBundleUserSubscribers(App app,JSONObject data)
    {
        super(app,data);
        try {
            // Example: a feed of three user objects gives three entries, which getUsers returns in
            // the same order.
            JSONArray feed = data.getJSONObject("bundle_user").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                users.add(new ModelUser(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            // On a missing key or a non-object element the error is only printed; the response
            // still builds with whatever users were parsed.
            e.printStackTrace();
        }

    }

    public List<ModelBase> getUsers()
    {
        return users;
    }
}
