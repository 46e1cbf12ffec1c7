/*
 * Holds the chapter token and progress string of a reading position, read from JSON and written
 * back out by getData. ModelPost.onEventSocial also sets both values when a chapter has been read.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reading position in a post. ModelPost.eventOnPostChapter overwrites both values, and
 * ModelPost.getData stores them under the key "read_progress".
 */
public class ModelReadProgress {

    private String chapter, progress;

    public ModelReadProgress(JSONObject data) {
        try {
            chapter = data.getString("chapter");
            progress = data.getString("progress");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters store whatever they are given, with no check, so a null from an event ends up in
     * getData's output as well.
     */
    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getChapter() {
        return chapter;
    }

    public String getProgress() {
        return progress;
    }

    /**
     * Builds a new object on each call and returns null if a put throws.
     */
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("chapter", chapter);
            data.put("progress", progress);

            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
