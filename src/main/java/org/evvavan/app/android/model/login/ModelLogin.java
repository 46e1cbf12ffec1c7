/*
 * Turns a login JSON response into a tree of models. The root reads seven flat string fields
 * itself and passes each nested section to the matching ModelLogin* constructor, which reads its
 * own keys and builds its own children the same way. Flags are stored as the strings that were
 * sent, and boolean accessors read them back by comparing with "1". There are no setters, so every
 * field keeps what the constructor assigned.
 */
package org.evvavan.app.android.model.login;

import org.json.JSONObject;

public class ModelLogin
{
    // ===========================================================
    // Variables
    // ===========================================================

    private String uid, utoken, has, banned, verified, acc, grm;

    /**
     * INSTANCES
     */
    private ModelLoginCounters  counters;
    private ModelLoginUser      user;
    private ModelLoginPro       pro;
    private ModelLoginEarn      earn;
    private ModelLoginAffiliate affiliate;
    private ModelLoginBoost     boost; // can be null!

    // ===========================================================
    // Constructor
    // ===========================================================

    public ModelLogin(JSONObject object)
    {
        // A null response gives placeholder values: uid "0", an empty token, "0" for every flag,
        // and each nested model left null.
        if (object == null)
        {
            uid = "0";
            utoken = "";
            has = "0";
            banned = "0";
            verified = "0";
            acc = "0";
            grm = "0";
        }
        else
        {
            // Each key is read on its own, so a missing key leaves only that field at its default
            // ("0" for flags, null for nested models). Any exception is only printed, never thrown.
            try
            {
                uid = object.optString("uid", "0");

                // The token comes from "utoken" when that key exists, otherwise from "token", and
                // is the empty string when neither is present; for example, {"token":"abc"} gives
                // utoken "abc", and {} gives "".
                if (object.has("utoken"))
                {
                    utoken = object.getString("utoken");
                }
                else
                {
                    utoken = object.optString("token", "");
                }

                has = object.optString("has", "0");
                banned = object.optString("banned", "0");
                verified = object.optString("verified", "0");
                acc = object.optString("acc", "0");
                grm = object.optString("grm", "0");

                // Boost is built only when its value is an object; the server's "[]" for none
                // leaves getBoost null.
                JSONObject section = object.optJSONObject("boost");
                if (section != null)
                {
                    boost = new ModelLoginBoost(section);
                }
                section = object.optJSONObject("counters");
                if (section != null)
                {
                    counters = new ModelLoginCounters(section);
                }
                section = object.optJSONObject("user");
                if (section != null)
                {
                    user = new ModelLoginUser(section);
                }
                section = object.optJSONObject("pro");
                if (section != null)
                {
                    pro = new ModelLoginPro(section);
                }
                section = object.optJSONObject("earn");
                if (section != null)
                {
                    earn = new ModelLoginEarn(section);
                }
                section = object.optJSONObject("affiliate");
                if (section != null)
                {
                    affiliate = new ModelLoginAffiliate(section);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public String getUID()
    {
        return uid;
    }

    public String getUtoken()
    {
        return utoken;
    }

    public String getHas()
    {
        return has;
    }

    public String getBanned()
    {
        return banned;
    }

    public String getVerified()
    {
        return verified;
    }

    /**
     * Returns the raw value of the "acc" key under the name CIS; cis() below tests the same field.
     */
    public String getCIS()
    {
        return acc;
    }

    /**
     * Each boolean accessor matches exactly "1", so values such as "true", "2" or the "0" default
     * all read as false.
     */
    public boolean has()
    {
        return has.equals("1");
    }

    public boolean banned()
    {
        return banned.equals("1");
    }

    public boolean verified()
    {
        return verified.equals("1");
    }

    public boolean cis()
    {
        return acc.equals("1");
    }

    /**
     * grm has only this boolean accessor; no getter returns its raw string.
     */
    public boolean grm()
    {
        return grm.equals("1");
    }

    // ===========================================================
    // Getter
    // ===========================================================

    /**
     * INSTANCES
     */
    public ModelLoginCounters getCounters()
    {
        // This and the other section getters return null when the response lacked that section as
        // a JSON object, or when the constructor was given a null response.
        return counters;
    }

    public ModelLoginUser getUser()
    {
        return user;
    }

    public ModelLoginPro getPRO()
    {
        return pro;
    }

    public ModelLoginEarn getEarn()
    {
        return earn;
    }

    public ModelLoginBoost getBoost()
    {
        return boost;
    }

    public ModelLoginAffiliate getAffiliate()
    {
        return affiliate;
    }
}
