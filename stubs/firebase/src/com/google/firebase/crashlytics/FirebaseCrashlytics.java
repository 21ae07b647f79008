/*
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics 19.3.0), for Robolectric,
 * where there is no Firebase project to report to, so the real class cannot even be had (its default
 * FirebaseApp is never set up). What the app reports goes to the log. Only the members the app calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user " + identifier);
    }

    /**
     * Nothing is kept or uploaded here, unlike Crashlytics, which stores recorded exceptions for a
     * later report.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
