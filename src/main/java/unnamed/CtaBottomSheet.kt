package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import marlon.mobilefor_4411.R

/**
 * A bottom sheet with an image, a title, a description and one call to action; the action closes
 * the sheet and sends the result [PRIMARY_CLICK] to its fragment manager. The content is kept in
 * the arguments, so a sheet that the system recreates shows it again and still reaches its host.
 */
class CtaBottomSheet() : BottomSheetDialogFragment() {

    constructor(title: String, description: String, @DrawableRes imageRes: Int, buttonText: String) : this() {
        arguments = bundleOf(TITLE to title, DESCRIPTION to description, IMAGE_RES to imageRes, BUTTON_TEXT to buttonText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_cta_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.requireViewById<ImageView>(R.id.iv_cta_image).setImageResource(arguments.getInt(IMAGE_RES))
        view.requireViewById<TextView>(R.id.tv_cta_title).text = arguments.getString(TITLE)
        view.requireViewById<TextView>(R.id.tv_cta_description).text = arguments.getString(DESCRIPTION)
        view.requireViewById<Button>(R.id.btn_cta_primary).apply {
            text = arguments.getString(BUTTON_TEXT)
            setOnClickListener {
                dismiss()
                setFragmentResult(PRIMARY_CLICK, Bundle())
            }
        }
    }

    companion object {
        const val PRIMARY_CLICK = "CtaBottomSheet.primaryClick"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE_RES = "imageRes"
        private const val BUTTON_TEXT = "buttonText"
    }
}
