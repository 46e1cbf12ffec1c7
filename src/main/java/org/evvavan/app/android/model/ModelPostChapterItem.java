/*
 * A chapter entry read from one element of a post's "chapters" array. Values stay as raw strings,
 * and a missing key stops the parse and leaves the later fields null.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.model.base.ModelBase;

public class ModelPostChapterItem extends ModelBase {

    private String id, token, status, title, words, access;

    public ModelPostChapterItem(JSONObject data) {
        try {
            id = data.getString("id");
            token = data.getString("token");
            status = data.getString("status");
            title = data.getString("title");
            words = data.getString("words");
            access = data.getString("access");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getID() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWords() {
        return words;
    }

    public boolean isAccess() {
        // True only when access is exactly "1".
        return access.equals("1");
    }

}
