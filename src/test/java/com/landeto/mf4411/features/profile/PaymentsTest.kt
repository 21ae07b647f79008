package com.landeto.mf4411.features.profile

import android.content.Intent
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.PriceFormatter

/** The account tab's payment screens: the payment methods and the invoices of the customer. */
@RunWith(AndroidJUnit4::class)
class PaymentsTest {

    private lateinit var support: ProfileTestSupport

    @Before
    fun setUp() {
        support = ProfileTestSupport()
    }

    @After
    fun tearDown() = support.stop()

    @Test
    fun theInvoicesShowTheOpenOneAndThePaidOnes() {
        support.openAccountTab()
        support.clickAndWait(R.id.invoicesButton, R.id.invoicesFragment)
        val root = support.shownFragment()!!.requireView()
        // The stand-in's customer has last month's invoice open (12.50) and two paid ones.
        support.waitUntil { support.showsText(root, PriceFormatter.format(1250)) }
        support.view<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        support.waitUntil { support.showsText(root, PriceFormatter.format(1500)) && support.showsText(root, PriceFormatter.format(1750)) }
    }
}
