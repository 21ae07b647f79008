package com.landeto.mf4411

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.landeto.mf4411.features.launch.LaunchActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (tools/start.sh), not a test: starts the backend stand-in, points the app's
 * serverUrl preference at it, starts the app from its launcher, follows the screens it opens, prints
 * what the last one shows. Left out of `mvn test` by the surefire excludes.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The port comes from the backend.port system property, or 0 when that property is unset.
        val backend = BackendServer.start(Integer.getInteger("backend.port", 0))
        try {
            val app = ApplicationProvider.getApplicationContext<App>()
            SharedPrefUtil.SERVER_URL.saveString(app, backend.baseUrl())
            println("Backend stand-in: ${backend.baseUrl()}")
            var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            while (true) {
                // nextStartedActivity consumes the recorded start, so the loop ends once the
                // newest screen has started nothing.
                val next = shadowOf(activity).nextStartedActivity ?: break
                println("Started: ${next.component?.className}")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            }
            // Drains the work posted to the main thread so that late updates show before printing.
            shadowOf(Looper.getMainLooper()).idle()
            println("Screen: ${activity.javaClass.name}")
            printTexts(activity.window.decorView, "  ")
        } finally {
            backend.stop()
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when {
            // EditText is tested before TextView because it is one; it prints its hint in
            // brackets, then its text.
            view is EditText -> println("$indent[${view.hint ?: ""}] ${view.text}")
            view is TextView && view.text.isNotBlank() -> println("$indent${view.text}")
            view.contentDescription != null -> println("$indent(${view.contentDescription})")
        }
        if (view is ViewGroup) {
            // Children print at the same indent, so the output is a flat list in depth-first
            // order; a hidden view hides its whole subtree.
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }
}
