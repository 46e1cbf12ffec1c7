/*
 * Parses "bundle_blogs"."feed" into a list of ModelPost items, typed as ModelBase so it fits lists
 * that mix models. The common reply fields come from ApiResponseGeneral.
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

public class ApiResponseBundleBlogsFeed extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleBlogsFeed object);
    }

    private final List<ModelBase> posts = new ArrayList<>();

    public ApiResponseBundleBlogsFeed(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_blogs").getJSONArray("feed");
            for (int i = 0; i < jsonArray.length(); i++) {
                posts.add(new ModelPost(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ModelBase> getPosts() {
        return posts;
    }

}
