/*
 * Holds hours and minutes strings from a JSON object and rebuilds an object with the same two keys
 * in getData. The values stay strings and are never parsed as numbers.
 */
package org.evvavan.app.android.model.general;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelGeneralTimeread {
	
	// vars
	private String 	hours,
					minutes;
	
	public ModelGeneralTimeread(JSONObject data) {

		try {
			
			// system data
			hours = data.getString("hours");
			minutes = data.getString("minutes");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	// get
	public String getHours() {
		return hours;
	}
	public String getMinutes() {
		return minutes;
	}

	// get all data
	public JSONObject getData() {

		JSONObject result = new JSONObject();

		try {

			result.put("hours", hours);
			result.put("minutes", minutes);

		} catch (JSONException e) {
			e.printStackTrace();
			// Callers get null rather than a partial object when a put fails.
			result = null;
		}

		return result;

	}
	
}
