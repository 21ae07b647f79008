/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging 24.0.1), for Robolectric,
 * where there is no Firebase project and no Google server to register with, so the real class cannot
 * even be had (its default FirebaseApp is never set up). It hands out a registration token made here, one
 * per app process, which the app sends to its backend as it would the real one. No message is ever
 * delivered through it. Only the members the app calls.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // The Task is already complete here, unlike the real call, which completes only after
        // registering with FCM.
        return Tasks.forResult(token);
    }
}
