/*
 * Parses a status JSON object into notification and message strings, a balance model, a last-visit
 * age in seconds and a request id. It turns that age into an online flag or into localized "last
 * seen" text. The constructor fills every field. isUserStatusOnline and getUserStatus both parse
 * the stored seconds string, treat an empty string as no data and share the same 180-second online
 * threshold.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.login.ModelLoginUserBalance;

public class ModelStatus {

	// vars - instances
	App app;
	
	// vars - system data
	private String 	notifications,
					messages,
					user_last_visit_ago_seconds,
	                request_id;

	private ModelLoginUserBalance balance;

	public ModelStatus(App app, JSONObject data) {

		// instances
		this.app = app;

		// Keys are read in this order, and getString or getJSONObject throws on a missing or
		// mistyped key, so the failing field and every field after it stay null.
		try {

			// system data
			notifications = data.getString("notifications");
			messages = data.getString("messages");
			balance = new ModelLoginUserBalance(data.getJSONObject("balance"));
			user_last_visit_ago_seconds = data.getString("user_last_visit_ago_seconds");
			request_id = data.getString("request_id");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// get system data
	public String getNotifications() { return notifications; }
	public String getMessages() { return messages; }
	public ModelLoginUserBalance getBalance() { return balance; }
	public String getRequestID() { return request_id; }
	public boolean isUserStatusOnline() {
		if(user_last_visit_ago_seconds.equals("")) return false;
		// Under 180 seconds counts as online, for example 179 gives true and 180 gives false. Text
		// that is not an integer makes parseInt throw NumberFormatException.
		return Integer.parseInt(user_last_visit_ago_seconds) < 180;
	}
	// get user status text
	public String getUserStatus() {

		if(user_last_visit_ago_seconds.equals("")) return app.getContext().getString(R.string.general_nodata);
		int status = Integer.parseInt(user_last_visit_ago_seconds);
		
		// make user status
		if(status < 180) return app.getContext().getString(R.string.status_online);
		if(status < 300) return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_just_now);
		// Integer division truncates before Math.round sees the value, so 3599 seconds gives 59
		// minutes, not 60.
		if(status < 3600) return app.getContext().getString(R.string.status_last_seen) + " " + (Math.round(status/60)) + " " + app.getContext().getString(R.string.time_minutes_short) + " " + app.getContext().getString(R.string.status_ago);
		// For example, 7199 seconds gives 7199/3600 = 1 hour.
		if(status < 86400) return app.getContext().getString(R.string.status_last_seen) + " " + (Math.round(status/3600)) + " " + app.getContext().getString(R.string.time_hours_short) + " " + app.getContext().getString(R.string.status_ago);
		if(status < 172800) return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_yesterday);
		// 2678400 seconds is 31 days, so for example 200000 seconds gives 2 days.
		if(status < 2678400) return app.getContext().getString(R.string.status_last_seen) + " " + (Math.round(status/86400)) + " " + app.getContext().getString(R.string.time_days_short) + " " + app.getContext().getString(R.string.status_ago);
		if(status >= 2678400) return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_long_ago);

		return app.getContext().getString(R.string.general_nodata);

	}

}
