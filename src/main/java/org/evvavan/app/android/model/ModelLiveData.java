/*
 * Turns a string holding the seconds since a user's last visit into an online flag and a localized
 * "last seen" text. Both methods treat "" as no data and "-1" as unavailable. They then parse any
 * other value as an int and use the same 180-second online threshold.
 */
package org.evvavan.app.android.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;

public class ModelLiveData {

    /**
     * Used only to reach the context for string resources.
     */
    App app;

    private String user_last_visit_ago_seconds;

    public ModelLiveData(App app, JSONObject obj) {

        this.app = app;

        try {

            this.user_last_visit_ago_seconds = obj.getString("user_last_visit_ago_seconds");

        } catch (JSONException e) { e.printStackTrace(); }
    }

    public boolean isUserOnline() {

        if(user_last_visit_ago_seconds.equals("")) return false;
        if(user_last_visit_ago_seconds.equals("-1")) return false;

        // Any value other than "" or "-1" must be a decimal int, or parseInt throws
        // NumberFormatException.
        int seconds = Integer.parseInt(user_last_visit_ago_seconds);

        if(seconds < 180) return true;
        else  return false;
    }

    public String getUserLastVisit() {

        if(user_last_visit_ago_seconds.equals("")) return app.getContext().getString(R.string.general_nodata);
        if(user_last_visit_ago_seconds.equals("-1")) return app.getContext().getString(R.string.general_unavailable);

        int seconds = Integer.parseInt(user_last_visit_ago_seconds);

        // Thresholds in seconds: under 3 minutes counts as online and under 5 minutes as just now.
        // After that come minutes, then hours, then yesterday below 2 days, then days below 31
        // days, and long ago from 2678400 on.
        if(seconds < 180) {

            return app.getContext().getString(R.string.status_online);

        } else if(seconds < 300) {

            return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_just_now);

        } else if(seconds < 3600) {

            // For 1500 seconds this gives 25, shown as "25" followed by the short minutes label.
            int minutes = Math.round(seconds / 60);

            return app.getContext().getString(R.string.status_last_seen) + " " + minutes + " " + app.getContext().getString(R.string.time_minutes_short) + " " + app.getContext().getString(R.string.status_ago);

        } else if(seconds < 86400) {

            int hours = Math.round(seconds / 3600);

            return app.getContext().getString(R.string.status_last_seen) + " " + hours + " " + app.getContext().getString(R.string.time_hours_short) + " " + app.getContext().getString(R.string.status_ago);

        } else if(seconds < 172800) {

            return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_yesterday);

        } else if(seconds < 2678400) {

            // For 259200 seconds (3 days) this gives 3.
            int days = Math.round(seconds / 86400);

            return app.getContext().getString(R.string.status_last_seen) + " " + days + " " + app.getContext().getString(R.string.time_days_short) + " " + app.getContext().getString(R.string.status_ago);

        } else if(seconds >= 2678400) {

            return app.getContext().getString(R.string.status_last_seen) + " " + app.getContext().getString(R.string.status_long_ago);
        }

        return app.getContext().getString(R.string.general_nodata);
    }

}
