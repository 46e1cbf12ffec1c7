/*
 * Parses the "feed" array under a reply's "bundle_post" object into ModelPostComment items, in
 * array order, held in a ModelBase list.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPostComment;
import org.evvavan.app.android.model.base.ModelBase;

public class ApiResponseBundlePostComments extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundlePostComments apiResponse);
    }

    private final List<ModelBase> comments = new ArrayList<>();

    public ApiResponseBundlePostComments(App app,JSONObject data)
    {
        super(app,data);
        // Any JSONException is printed and swallowed, so the list may be empty or partial, and
        // callers only see that through getComments.
        try {
            JSONArray feed = data.getJSONObject("bundle_post").getJSONArray("feed");
            for (int i =0;i<feed.length();i++)
            {
                comments.add(new ModelPostComment(feed.getJSONObject(i)));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public List<ModelBase> getComments()
    {
        // Returns the list itself, not a copy, so changes made by a caller show up in this
        // response.
        return comments;
    }
}
