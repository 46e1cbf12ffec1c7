/*
 * Parses the "feed" array under a reply's "bundle_users" object into ModelUser items in a
 * ModelBase list; ApiResponseBundleUsers reads its top section from the same key.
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

public class ApiResponseBundleUsersFeed extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUsersFeed apiResponse);
    }

    private final List<ModelBase> users = new ArrayList<>();

    public ApiResponseBundleUsersFeed(App app,JSONObject data)
    {
        super(app,data);
        try {
            // Each element must be a JSON object; the first one that is not ends the loop, and the
            // earlier users are kept.
            JSONArray feed = data.getJSONObject("bundle_users").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                users.add(new ModelUser(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public List<ModelBase> getUsers()
    {
        // Returns the list itself, which is filled only in the constructor.
        return users;
    }
}
