/*
 * Base for the API reply wrappers: it reads the common "request_id", "status" and "error" fields
 * and keeps the raw JSON. When a "login" object is present, it stores it as a ModelLogin and also
 * passes it to App.getLogin().update. Subclasses call the JSON constructor first, then read their
 * own keys from the same object; the String constructor builds a local error reply instead.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.login.ModelLogin;

public class ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponseGeneral apiResponse);
    }

    /**
     * Status codes compared in isSuccess; any value other than 1 counts as failure.
     */
    public static final int API_RESPONSE_STATUS_ERROR = 0;
    public static final int API_RESPONSE_STATUS_SUCCESS = 1;

    App app;

    private JSONObject data;
    private String request_id;
    private String error = "general_error_unknown";
    private int status;
    private ModelLogin login;

    /**
     * Builds an error reply from a message alone: the stored JSON mirrors the fields, with an
     * empty request id and error status.
     */
    public ApiResponseGeneral(App app,String message)
    {
        try {
            this.app = app;
            this.data = new JSONObject();

            this.data.put("request_id","");
            this.data.put("status","0");
            this.data.put("error",message);

            this.request_id = "";
            this.status = API_RESPONSE_STATUS_ERROR;
            this.error = message;


            if (data.has("login")) {
                this.login = new ModelLogin(data.getJSONObject("login"));
                this.app.getLogin().update(data.getJSONObject("login"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing key stops parsing; later fields stay unset and login is not applied. A reply with
     * no error, such as the empty one ApiRequest hands on when no reply came, keeps the
     * "general_error_unknown" key.
     */
    public ApiResponseGeneral(App app, JSONObject data)
    {
        try {
            this.app = app;
            this.data = data;
            this.request_id = data.getString("request_id");
            // org.json's getInt also accepts a numeric string, so "1" and 1 both count as success.
            this.status = data.getInt("status");
            this.error = data.getString("error");

            if (data.has("login")) {
                this.login = new ModelLogin(data.getJSONObject("login"));
                this.app.getLogin().update(data.getJSONObject("login"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getRequestID()
    {
        return this.request_id;
    }

    /**
     * True only when status parsed to exactly 1; a reply whose parsing stopped before "status"
     * keeps the default 0 and reads as a failure.
     */
    public boolean isSuccess()
    {
        return status == API_RESPONSE_STATUS_SUCCESS;
    }

    public JSONObject getData()
    {
        return this.data;
    }
    public String getError() {
        return error;
    }

    public ModelLogin getLogin()
    {
        return login;
    }

}
