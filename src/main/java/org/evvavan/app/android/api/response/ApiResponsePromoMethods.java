/*
 * Reads the shared fields, then turns each element of the top-level "methods" array into a
 * ModelPromoMethod, in array order.
 */
package org.evvavan.app.android.api.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.model.ModelPromoMethod;

public class ApiResponsePromoMethods  extends  ApiResponseGeneral {

    public interface Interface
    {
        void onResponse(ApiResponsePromoMethods apiResponse);
    }

    private final List<ModelPromoMethod> methods = new ArrayList<>();


    public ApiResponsePromoMethods(App app, JSONObject data)
    {
        super(app,data);
        try {
            // The array is looked up by key on each pass and for each element; a missing key ends
            // parsing with an empty list, and a bad element keeps the methods before it.
            for (int i =0;i<data.getJSONArray("methods").length();i++)
            {
                this.methods.add(new ModelPromoMethod(data.getJSONArray("methods").getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the list itself, typed by ModelPromoMethod rather than ModelBase.
     */
    public List<ModelPromoMethod> getMethods()
    {
        return methods;
    }
}
