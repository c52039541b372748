// Stand-in for Firebase Messaging's com.google.firebase.messaging.RemoteMessage: a message built from the delivered extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    /** The extras of a delivered message: its data pairs plus FCM's own keys. */
    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The string extras, without FCM's own keys (google.*, gcm.*, from, message_type, collapse_key). */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<String, String>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }
}
