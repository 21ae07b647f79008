/*
 * Shows a bottom sheet with one action, filled from its constructor values.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import marlon.mobilefor_4411.R

/**
 * A bottom sheet with an image, a title, a description and one call to action; the action closes
 * the sheet and runs [onPrimaryClick].
 */
class CtaBottomSheet(
    private val title: String,
    private val description: String,
    @DrawableRes private val imageRes: Int,
    private val buttonText: String,
    private val onPrimaryClick: () -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * The view is inflated without being attached, because the dialog fragment adds it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_cta_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws when an id is missing from view_cta_bottom_sheet, so the layout
        // must keep all four ids.
        view.requireViewById<ImageView>(R.id.iv_cta_image).setImageResource(imageRes)
        view.requireViewById<TextView>(R.id.tv_cta_title).text = title
        view.requireViewById<TextView>(R.id.tv_cta_description).text = description
        view.requireViewById<Button>(R.id.btn_cta_primary).apply {
            text = buttonText
            setOnClickListener {
                // The sheet is dismissed before onPrimaryClick runs, so the action can open
                // another screen or sheet while this one is no longer showing.
                dismiss()
                onPrimaryClick()
            }
        }
    }
}
