/*
 * Tests that, with the tolling license-plate screens flag forced on, the map tab's checkout picks
 * a car through LicensePlatesPickerActivity. The test types a parking code, waits for the checkout
 * bottom sheet, and clicks the plate row until a for-result request for the picker appears. It
 * builds the picker from that request, clicks the plate in its Compose list, and hands the result
 * back to the main activity. The checkout then shows the plate and enables start. The local
 * waitUntil advances the clock and lays out the picker's window on each poll.
 */
package com.landeto.mf4411.features.licenseplates

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.landeto.mf4411.features.main.MainTestSupport
import com.landeto.mf4411.features.main.texts
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import marlon.mobilefor_4411.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.FeatureFlag

/** With the new vehicle screens on, the map tab's plate row picks the car in LicensePlatesPickerActivity. */
@RunWith(AndroidJUnit4::class)
class LicensePlatesPickerTest {

    private lateinit var support: MainTestSupport

    @Before
    fun setUp() {
        support = MainTestSupport()
        // Both settings are written before startApp, so the app sees the flag as on from its first
        // screen.
        SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(support.context, true)
        FeatureFlag.TOLLING_LICENSEPLATE_SCREENS_REFACTOR.getToggle().setTestingOverride(support.context, true)
    }

    @After
    fun tearDown() = support.stop()

    /** As MainTestSupport.waitUntil, with the clock moving for Compose's frames and the window laid out. */
    private fun waitUntil(activity: Activity, done: () -> Boolean) = support.waitUntil(activity) {
        // Each poll advances the paused main looper by 20 ms, so time passes for Compose's frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val root = activity.window.decorView
        // The decor view is measured and laid out at exactly 1080 by 1920 on every poll, so the
        // Compose content is placed and its semantics nodes can be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        done()
    }

    /**
     * Compose hosts implement ViewRootForTest, plain ViewGroups are searched recursively, and any
     * other view adds nothing.
     */
    private fun nodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> all(root.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until root.childCount).flatMap { nodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the Compose element around the text [text]; false while it is not shown. */
    private fun click(root: View, text: String): Boolean {
        var node = nodes(root).firstOrNull { n ->
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == text }
        }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // The method returns the click action's own result, or false when no clickable ancestor or
        // action is found, which suits waitUntil.
        return node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }

    @Test
    fun thePlateRowPicksTheCarInTheVehiclePicker() {
        val main = support.startApp()
        support.waitUntil(main) { main.findViewById<View>(R.id.parkingCodeEditText) != null }
        val codeField = main.requireViewById<EditText>(R.id.parkingCodeEditText)
        codeField.setText("BXL2100")
        // The search editor action submits the code, just as the keyboard's search key would.
        codeField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val checkout = main.requireViewById<View>(R.id.checkoutBottomSheet)
        // The code showing among the checkout sheet's texts means the checkout has loaded that
        // location.
        support.waitUntil(main) { texts(checkout).any { "BXL2100" in it } }

        // The row opens the picker once the checkout knows the customer.
        val row = main.requireViewById<View>(R.id.licensePlateView).requireViewById<View>(R.id.session_property_view)
            .requireViewById<View>(R.id.container)
        var pick: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        support.waitUntil(main) {
            // The click is repeated on each poll because the row does nothing until the customer
            // is known. Other for-result requests in the queue are drained and skipped.
            row.performClick()
            var next = shadowOf(main).nextStartedActivityForResult
            while (next != null && next.intent.component?.className != LicensePlatesPickerActivity::class.java.name) {
                next = shadowOf(main).nextStartedActivityForResult
            }
            pick = next
            next != null
        }
        val request = pick!!
        // Robolectric only records the start, so the picker is built from the captured request
        // intent.
        val picker = Robolectric.buildActivity(LicensePlatesPickerActivity::class.java, request.intent).setup().get()
        waitUntil(picker) { click(picker.window.decorView, "1ABC123") }
        // Choosing a plate finishes the picker, after which its result code and intent are read
        // from its shadow.
        waitUntil(picker) { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)

        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The result is applied asynchronously, so the test waits for both the plate text and an
        // enabled start button.
        support.waitUntil(main) { texts(checkout).any { "1ABC123" in it } && main.requireViewById<View>(R.id.btnStart).isEnabled }
    }
}
