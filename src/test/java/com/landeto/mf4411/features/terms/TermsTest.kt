/*
 * Starts the app and captures the TermsActivity intent the home screen starts. It then builds that
 * activity from the intent, accepts, and reads v2/terms-and-conditions back through main.get.
 */
package com.landeto.mf4411.features.terms

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainTestSupport
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The seeded user has not accepted the terms: the home screen opens them, and accepting closes them. */
@RunWith(AndroidJUnit4::class)
class TermsTest {

    private val main = MainTestSupport()

    @After
    fun tearDown() = main.stop()

    @Test
    fun homeAsksForTheTermsAndAcceptingRecordsIt() {
        val home = main.startApp()
        var termsIntent: Intent? = null
        main.waitUntil(home) {
            // Started intents are drained on every poll, and the first one naming TermsActivity is
            // kept. The elvis keeps an intent already found, since a drained intent is not
            // returned again.
            termsIntent = termsIntent ?: generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == TermsActivity::class.java.name }
            termsIntent != null
        }
        val terms = Robolectric.buildActivity(TermsActivity::class.java, termsIntent).setup().get()
        val text = terms.requireViewById<TextView>(R.id.tvTerms)
        // Accepting waits until tvTerms has text, so the click does not happen on an empty terms
        // screen.
        main.waitUntil(terms) { text.text.isNotEmpty() }

        terms.requireViewById<View>(R.id.btnAccept).performClick()
        main.waitUntil(terms) { terms.isFinishing }

        // The stand-in now holds the consent.
        assertTrue(main.get("v2/terms-and-conditions").contains("\"consent_given\":true"))
    }
}
