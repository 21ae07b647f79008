/*
 * Test helpers shared by the profile tests, built on MainTestSupport: they start the app, open the
 * account tab or the pro menu, and inspect the navigation state. Construction stores preferences
 * before any test starts the app; openAccountTab sets activity, which navHost, view, shows and
 * waitUntil need afterwards. waitUntil advances the main looper and lays out every open activity
 * before each check, so lists, pagers and Compose content render as on a device. The helpers also
 * click dialogs and Compose elements, walk view trees for text, and read the backend with the
 * user's token.
 */
package com.landeto.mf4411.features.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.DialogInterface
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.Shadows.shadowOf
import android.view.View
import backend.BackendServer
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.landeto.mf4411.features.main.MainActivity
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.idleMainLooper
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.net.HttpURLConnection
import java.net.URL
import marlon.mobilefor_4411.R
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * What the account-tab tests share on top of MainTestSupport: the app opened on the account tab,
 * the screen shown, dialogs, and reading the stand-in's state as another device would.
 */
internal class ProfileTestSupport {

    /**
     * Created first, so init below can use its context.
     */
    val main = MainTestSupport()

    /**
     * Runs when the support is constructed, before any test starts the app, so the app reads these
     * values at launch.
     */
    init {
        // The profile's onboarding tooltips were seen before.
        SharedPrefUtil.PROFILE_REVAMP_ONBOARDING_SHOWN.saveBoolean(main.context, true)
        // The number the user logged in with, stored as the app's login stores it next to the token.
        SharedPrefUtil.CUSTOMER_PHONE_NUMBER.saveString(main.context, BackendServer.SEED_PHONE)
    }

    /**
     * Set by openAccountTab; waitUntil, navHost and view all use it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity

    /** The app's activities on screen (the home screen and those the test started from it). */
    val shown = mutableListOf<Activity>()

    /** Picks the one country that [search] finds in the country picker [host] started, and hands it back to [host]. */
    fun pickCountry(host: Activity, search: String) {
        // nextStartedActivity removes the intent from the queue, so the same picker is never
        // opened twice.
        val pickerIntent = shadowOf(host).nextStartedActivity
        // open also adds the picker to shown, so waitUntil lays it out and its list gets rows.
        val picker = open(CountryPickerActivity::class.java, pickerIntent).get()
        picker.viewBinding.searchView.requireViewById<EditText>(R.id.search_edit_text).setText(search)
        val countries = picker.viewBinding.recyclerView
        // The search must narrow the list to a single country before the first row is clicked.
        waitUntil { countries.childCount == 1 }
        countries.getChildAt(0).performClick()
        // The picker's result goes back to the host under the same intent, as the platform would
        // deliver it.
        shadowOf(host).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    /** Starts the activity [intent] names, as Android does for the app, and shows it. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { shown += it.get() }

    /** Starts the app and opens the account tab. */
    fun openAccountTab(): MainActivity {
        // Added to shown so its window gets laid out in every waitUntil.
        activity = main.startApp()
        shown += activity
        activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.account_tab
        // Both the destination and the fragment's view are required, since the destination changes
        // before the view exists.
        waitUntil { currentDestination() == R.id.account_tab_fragment && shownFragment()?.view != null }
        return activity
    }

    /** Opens the pro menu, as the administrator reaches it from the account tab. */
    fun openProMenu() {
        openAccountTab()
        // The company name shows once the pro customers have loaded.
        waitUntil { view<TextView>(R.id.company_name_text_view).text.toString() == "Acme" }
        // Once the customers are known, and the phone's details after them, the administrator's credit view opens the pro menu.
        waitUntil {
            // Clicking inside the condition retries on every poll; an early click that does not
            // navigate is simply followed by another one.
            view<View>(R.id.proCustomerCreditView).performClick()
            currentDestination() == R.id.proMenuFragment
        }
        // shows is stricter than the destination check: it also waits for the pro menu fragment
        // and its view.
        waitUntil { shows(R.id.proMenuFragment) }
    }

    /**
     * The cast throws if the container is not a NavHostFragment.
     */
    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun currentDestination(): Int? = navHost().navController.currentDestination?.id

    /**
     * The navigation component makes the current destination's fragment the primary navigation
     * fragment, so this is the screen on display.
     */
    fun shownFragment(): Fragment? = navHost().childFragmentManager.primaryNavigationFragment

    /**
     * Every poll idles the looper, lays out the open activities and then evaluates done;
     * main.waitUntil fails once the timeout, 10 seconds by default, runs out.
     */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) = main.waitUntil(activity, timeoutMs) {
        // Frames (Compose, pagers, lists) run as the clock moves; the windows are laid out as a device would.
        idleMainLooper(20)
        // Finishing activities are skipped, so closed screens are not measured again.
        shown.filterNot { it.isFinishing }.forEach { layOut(it.window.decorView) }
        done()
    }

    private fun layOut(root: View) {
        // Exact 1080 by 1920 specs give every view a real size, so RecyclerViews create rows and
        // isShown can become true.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The view [id] of the screen shown. */
    fun <T : View> view(id: Int): T = shownFragment()!!.requireView().requireViewById<T>(id)!!

    /** Opens the destination [destination] with a click on [buttonId] and waits for its view. */
    fun clickAndWait(buttonId: Int, destination: Int) {
        // The click happens on the current screen; the wait then holds until the destination's own
        // fragment and view are shown.
        view<View>(buttonId).performClick()
        waitUntil { shows(destination) }
    }

    /** True once [destination] is current and its own fragment, with its view, is the one shown. */
    fun shows(destination: Int): Boolean = currentDestination() == destination &&
        shownFragment()?.javaClass?.name == (navHost().navController.currentDestination as? FragmentNavigator.Destination)?.className &&
        shownFragment()?.view != null

    /**
     * The dialog Robolectric recorded as shown most recently.
     */
    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Clicks [which] (DialogInterface.BUTTON_POSITIVE...) of the dialog shown. */
    fun clickDialogButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
        // Both the AndroidX and the platform AlertDialog are handled; any other dialog, or none,
        // fails the test.
        when (val dialog = latestDialog()) {
            is AlertDialog -> dialog.getButton(which).performClick()
            is android.app.AlertDialog -> dialog.getButton(which).performClick()
            else -> error("no dialog shown")
        }
    }

    /** A GET on the stand-in with the user's token; the content of the reply. */
    fun get(path: String): JsonElement {
        // Every request carries the token of the signed-in user.
        val connection = URL(main.backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${main.token}")
        // Reading the input stream throws on an error status, so a failed request fails the test.
        val body = connection.inputStream.bufferedReader().readText()
        val json = JsonParser.parseString(body)
        // An object with a content field is unwrapped: a reply with an array under content returns
        // that array, and any other reply is returned as it is.
        return if (json.isJsonObject && json.asJsonObject.has("content")) json.asJsonObject.get("content") else json
    }

    /** True when a shown TextView under [root] holds [text]. */
    fun showsText(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text?.toString()?.contains(text) == true && root.isShown
        is ViewGroup -> (0 until root.childCount).any { showsText(root.getChildAt(it), text) }
        else -> false
    }

    /** The texts that Compose content under [root] shows. */
    fun composeTexts(root: View): List<String> = when (root) {
        is ViewRootForTest -> texts(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { composeTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Every Compose semantics node under [root]. */
    fun semanticsNodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> all(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { semanticsNodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: each node comes before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the Compose element under [root] that shows one of [anyOf]; false while none is shown. */
    fun clickCompose(root: View, vararg anyOf: String): Boolean {
        // Breadth-first search over the view tree, looking for Compose roots.
        val roots = mutableListOf<View>(root)
        while (roots.isNotEmpty()) {
            val view = roots.removeAt(0)
            if (view is ViewGroup) (0 until view.childCount).forEach { roots += view.getChildAt(it) }
            // Only Compose roots have a semantics tree to search.
            if (view !is ViewRootForTest) continue
            // Picks the deepest node whose own or descendant texts contain one of the strings.
            var node = find(view.semanticsOwner.unmergedRootSemanticsNode) { n -> texts(n).any { t -> anyOf.any { t.contains(it) } } }
            // Walks up from the match to the closest ancestor that accepts clicks, because the
            // text node itself often has no click action.
            while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
            // Without a clickable ancestor, the search moves on to the next Compose root.
            node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: continue
            return true
        }
        return false
    }

    /**
     * Children are searched first, so the deepest matching node wins over its ancestors, whose
     * texts include it too.
     */
    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, match) } ?: node.takeIf(match)

    /**
     * Collects the Text property of the node and all its descendants, so a parent's list includes
     * its children's texts.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Delegates to MainTestSupport.stop, which tearDown calls after every test.
     */
    fun stop() = main.stop()
}
