/*
 * Describes a media file tied to a user, parsed from JSON and written back with the same keys by
 * getData, and computes how tall its preview is drawn for the current display width. An ID of "0"
 * stands for no file, which has() checks.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;

public class ModelUserFile {
    private String id;
    private String type_id;
    private String user_id;
    private String width;
    private String height;
    private String duration;
    private ModelImageSize image;
    private String video;

    /**
     * Stops at the first missing key, printing the error; fields after it stay null, so has(),
     * getData and getViewHeight need a complete object.
     */
    public ModelUserFile(JSONObject data) {
        try {
            id = data.getString("id");
            type_id = data.getString("type_id");
            user_id = data.getString("user_id");
            width = data.getString("width");
            height = data.getString("height");
            duration = data.getString("duration");
            image = new ModelImageSize(data.getJSONObject("image"));
            video = data.getString("video");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean has() {
        return !id.equals("0");
    }

    public String getID() {
        return id;
    }

    public String getTypeID() {
        return type_id;
    }

    public String getUserID() {
        return user_id;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getDuration() {
        return duration;
    }

    public ModelImageSize getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    /**
     * image must be set; a JSONException returns null rather than a partial object.
     */
    public JSONObject getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("type_id", type_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            jsonObject.put("duration", duration);
            jsonObject.put("image", image.getData());
            jsonObject.put("video", video);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 when either size is 0, which also keeps the division below from dividing by zero.
     * Width and height must parse as integers.
     */
    public int getViewHeight(App app) {
        int imageWidth = Integer.parseInt(getWidth());
        int imageHeight = Integer.parseInt(getHeight());

        if (imageWidth == 0 || imageHeight == 0) {
            return 0;
        }

        // Tall images are capped at a 3:4 aspect ratio
        float scale = (float)imageHeight / (float)imageWidth;
        // E.g. an 800x600 image has scale 0.75, so on a 1080-wide display it gets 1080*600/800 =
        // 810; a 600x1200 image has scale 2 and is capped at 1080*4/3 = 1440. Multiplying before
        // dividing keeps integer precision.
        if (scale > 1.3333334f) {
            return app.getSettings().getDisplayWidth() * 4 / 3;
        } else {
            return app.getSettings().getDisplayWidth() * imageHeight / imageWidth;
        }
    }
}
