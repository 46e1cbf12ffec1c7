/*
 * Parses a reply whose "bundle_poems" object holds a "feed" array, turning each element into a
 * ModelPost in array order and keeping it in a ModelBase list; the base constructor reads the
 * shared status fields first.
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

public class ApiResponseBundlePoemsFeed extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundlePoemsFeed apiResponse);
    }

    private final List<ModelBase> posts = new ArrayList<>();

    public ApiResponseBundlePoemsFeed(App app,JSONObject data)
    {
        super(app,data);
        // If either key is missing or an element is not an object, parsing stops there and the
        // list keeps only the posts added so far, possibly none.
        try {
            JSONArray feed = data.getJSONObject("bundle_poems").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                posts.add(new ModelPost(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public List<ModelBase> getPosts()
    {
        return posts;
    }
}
