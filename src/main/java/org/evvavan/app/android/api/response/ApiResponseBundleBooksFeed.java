/*
 * Parses "bundle_books"."feed" into ModelPost items held as ModelBase, the same model the blog
 * feed uses for its posts. The common fields come from ApiResponseGeneral.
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

public class ApiResponseBundleBooksFeed extends ApiResponseGeneral {

    public interface Interface {
        void onResponse(ApiResponseBundleBooksFeed object);
    }

    private final List<ModelBase> books = new ArrayList<>();

    public ApiResponseBundleBooksFeed(App app, JSONObject response) {
        super(app, response);
        try {
            JSONArray jsonArray = response.getJSONObject("bundle_books").getJSONArray("feed");
            for (int i = 0; i < jsonArray.length(); i++) {
                books.add(new ModelPost(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public List<ModelBase> getBooks() {
        return books;
    }

}
