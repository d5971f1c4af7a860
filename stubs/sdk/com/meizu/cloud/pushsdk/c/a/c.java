// Stand-in for the Meizu push SDK's JSON helper (com.meizu.cloud.pushsdk.c.a.c): key/value pairs written as a JSON
// object in the order they were added.
package com.meizu.cloud.pushsdk.c.a;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private final JSONObject json = new JSONObject();

    public c a(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only a null key is refused
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
