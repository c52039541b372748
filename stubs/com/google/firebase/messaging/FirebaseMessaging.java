// Stand-in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessaging: hands out a token made on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /** Made once per process, as there is no Firebase server to issue one. */
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** An already completed, successful task with the token. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
