/*
 * Parses a reply carrying a top-level "comment" object into a ModelPostComment, and also offers a
 * message-only constructor for replies built locally.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPostComment;

public class ApiResponsePostComment extends  ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponsePostComment apiResponse);
    }

    private ModelPostComment comment;

    public ApiResponsePostComment(App app, JSONObject data)
    {
        super(app,data);
        try {
            // A missing "comment" is printed and leaves the field null.
            this.comment = new ModelPostComment(data.getJSONObject("comment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Error-only form: it goes through the base message constructor, so no comment is parsed and
     * getComment returns null.
     */
    public ApiResponsePostComment(App app, String message)
    {
        super(app,message);
    }

    public ModelPostComment getComment()
    {
        return this.comment;
    }
}
