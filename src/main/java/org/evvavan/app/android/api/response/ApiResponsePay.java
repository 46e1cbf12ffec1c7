/*
 * Reads the shared fields and then two top-level strings, "pay_status" and "pay_confirmation_url",
 * which are exposed through plain getters.
 */
package org.evvavan.app.android.api.response;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;

public class ApiResponsePay  extends  ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponsePay apiResponse);
    }

    private String pay_status;
    private String pay_confirmation_url;

    public ApiResponsePay(App app, JSONObject data)
    {
        super(app,data);
        try {
            // The two are read in order, so a missing "pay_status" also leaves the confirmation
            // URL null, while a missing URL alone keeps the status.
            this.pay_status = data.getString("pay_status");
            this.pay_confirmation_url = data.getString("pay_confirmation_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getPayStatus()
    {
        return this.pay_status;
    }
    public String getPayConfirmationURL()
    {
        return this.pay_confirmation_url;
    }
}
