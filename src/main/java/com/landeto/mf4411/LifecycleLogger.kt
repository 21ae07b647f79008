/*
 * Logs each activity lifecycle callback with the activity's class name and a two-character prefix
 * that marks the event. The prefixes let create, start, resume, pause, stop, save and destroy
 * lines be told apart in the log. App registers it once in onCreate.
 */
package com.landeto.mf4411

import android.app.Activity
import android.app.Application
import android.os.Bundle
import unnamed.Logger

class LifecycleLogger : Application.ActivityLifecycleCallbacks {

    fun getActivityName(activity: Activity): String {
        // simpleName drops the package, and for an anonymous activity class it is empty.
        return activity.javaClass.simpleName
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("-- " + getActivityName(activity) + " - OnCreate")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("xx " + getActivityName(activity) + " - OnDestroy")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("== " + getActivityName(activity) + " - OnPause")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log(">> " + getActivityName(activity) + " - OnResume")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("<> " + getActivityName(activity) + " - OnSaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log(">- " + getActivityName(activity) + " - OnStart")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("x= " + getActivityName(activity) + " - OnStop")
    }
}
