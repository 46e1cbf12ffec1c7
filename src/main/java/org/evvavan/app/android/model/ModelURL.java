/*
 * Splits a link of the form service?key=value&... into a service string and a Bundle of string
 * parameters, and builds such a link again with get.
 */
package org.evvavan.app.android.model;

import android.os.Bundle;

public class ModelURL {

    private String service;
    private Bundle bundle;

    public ModelURL() {
        service = "";
        bundle = new Bundle();
    }

    /**
     * For example, "post?token=abc&page=2" gives service "post", with token "abc" and page "2".
     */
    public ModelURL(String url) {
        service = "";
        bundle = new Bundle();

        // An empty url leaves the empty service and bundle set above.
        if (url.equals(""))
            return;

        String[] preParts = url.split("\\?");

        // A url with no "?", or with more than one, keeps an empty service and no parameters. So
        // does "post?", because the empty trailing part is dropped by split.
        if (preParts.length != 2)
            return;

        service = preParts[0];

        String[] parts = preParts[1].split("&");

        if (parts.length == 0)
            parts = new String[]{preParts[1]};

        for (String part : parts) {
            String[] param = part.split("=");

            // A part with no "=" is stored with an empty value, so "flag" gives flag = "".
            bundle.putString(param[0], param.length > 1 ? param[1] : "");
        }
    }

    public String getService() {
        return service;
    }

    public void setService(String value) {
        service = value;
    }

    public String getParam(String key) {
        return bundle.getString(key);
    }

    public void setParam(String key, String value) {
        bundle.putString(key, value);
    }

    /**
     * Service "post" with token "abc" gives "post?token=abc". With no parameters the result is
     * "post?". Keys come in the Bundle's key-set order, which need not match the order they were
     * parsed in.
     */
    public String get() {
        StringBuilder builder = new StringBuilder();

        builder.append(service).append("?");

        if (bundle.size() > 0) {
            int index = 0;
            for (String key : bundle.keySet()) {
                if (index > 0)
                    builder.append("&");

                builder.append(key).append("=").append(bundle.getString(key));

                index++;
            }
        }

        return builder.toString();
    }

}
