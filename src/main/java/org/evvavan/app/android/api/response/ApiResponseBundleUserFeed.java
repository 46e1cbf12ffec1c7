/*
 * Parses the "feed" array under a reply's "bundle_user" object into ModelPost items, kept in array
 * order in a ModelBase list.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundleUserFeed extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundleUserFeed apiResponse);
    }

    private final List<ModelBase> posts = new ArrayList<>();

    public ApiResponseBundleUserFeed(App app,JSONObject data)
    {
        super(app,data);
        // Uses the same "bundle_user" key as ApiResponseBundleUser and the subscriber and
        // subscription replies; here each feed element becomes a ModelPost.
        try {
            JSONArray feed = data.getJSONObject("bundle_user").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                posts.add(new ModelPost(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            // A failure partway through the array keeps the posts parsed before it; an empty
            // "feed" yields an empty list.
            e.printStackTrace();
        }

    }

    public List<ModelBase> getPosts()
    {
        return posts;
    }
}
