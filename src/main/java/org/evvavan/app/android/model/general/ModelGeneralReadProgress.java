/*
 * Holds a chapter string and a progress string read from a JSON object and lets callers replace
 * either one. getData rebuilds the JSON from the current values, so it reflects any setter calls
 * made before it.
 */
package org.evvavan.app.android.model.general;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelGeneralReadProgress {
	
	// vars
	private String 	chapter,
					progress;
	
	public ModelGeneralReadProgress(JSONObject data) {

		// If "chapter" is missing, "progress" is never read, and both stay null until set.
		try {
			
			// system data
			chapter = data.getString("chapter");
			progress = data.getString("progress");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	// set
	public void setChapter(String chapter) {
		this.chapter = chapter;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	
	// get
	public String getChapter() {
		return chapter;
	}
	public String getProgress() {
		return progress;
	}
	
	// get all data
	public JSONObject getData() {

		JSONObject result = new JSONObject();

		try {

			result.put("chapter", chapter);
			result.put("progress", progress);

		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;

	}
	
}
