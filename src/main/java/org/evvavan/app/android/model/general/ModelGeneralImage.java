/*
 * Holds three image strings read from the keys "s", "m" and "l" and writes them back under the
 * same keys in getData, so the JSON shape survives a round trip.
 */
package org.evvavan.app.android.model.general;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelGeneralImage {

	// vars
	private String  small,
			        medium,
			        large;
	
	public ModelGeneralImage(JSONObject data) {

		try {
			
			// system data
			small = data.getString("s");
			medium = data.getString("m");
			large = data.getString("l");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	// get all data
	public JSONObject getData() {

		JSONObject result = new JSONObject();

		try {

			result.put("s", small);
			result.put("m", medium);
			result.put("l", large);

		} catch (JSONException e) {
			e.printStackTrace();
			// A failed put returns null rather than a partly filled object.
			result = null;
		}

		return result;

	}
	
	// get
	public String getS() {
		return small;
	}
	public String getM() {
		return medium;
	}
	public String getL() {
		return large;
	}
	
}
