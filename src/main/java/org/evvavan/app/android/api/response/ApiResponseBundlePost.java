/*
 * Parses a reply's "bundle_post" object into one ModelPost and, when present, a ModelSection for
 * its "bottom_section"; the base constructor handles status, error and login first.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.ModelSection;

public class ApiResponseBundlePost extends  ApiResponseGeneral
{
    public interface Interface
    {
        void onResponse(ApiResponseBundlePost apiResponse);
    }

    private ModelPost post;
    private ModelSection bottomSection;

    public ApiResponseBundlePost(App app, JSONObject data)
    {
        super(app,data);
        // A missing "bundle_post" or "post" key leaves both fields null, so getPost and
        // getBottomSection then return null.
        try {
            post = new ModelPost(data.getJSONObject("bundle_post").getJSONObject("post"));
            // The bottom section is optional: a reply without it leaves bottomSection null rather
            // than stopping parsing.
            if (data.getJSONObject("bundle_post").has("bottom_section"))
            {
                bottomSection = new ModelSection(data.getJSONObject("bundle_post").getJSONObject("bottom_section"));
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    public ModelPost getPost()
    {
        return post;
    }

    public ModelSection getBottomSection()
    {
        return bottomSection;
    }
}
