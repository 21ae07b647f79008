/*
 * Shows one promo page. The setters store its content in the fragment's arguments, and
 * onViewCreated reads it back, so a page recreated by the framework redraws the same image and
 * texts.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import marlon.mobilefor_4411.R

/**
 * One page of the pro promo carousel: an image, a title and a description, kept in the arguments
 * so the page survives being recreated.
 */
class PromoSlide : Fragment() {

    /**
     * Creates and installs an empty Bundle on first use, so the setters work on a fragment built
     * without arguments.
     */
    private val args: Bundle
        get() = arguments ?: Bundle().also { arguments = it }

    fun setImageRes(@DrawableRes imageRes: Int) = args.putInt("image", imageRes)

    fun setTitle(title: String) = args.putString("title", title)

    fun setDescription(description: String) = args.putString("description", description)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.item_promo_slide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing image key reads as 0 and missing texts read as null, which leaves the views
        // empty.
        view.requireViewById<ImageView>(R.id.iv_promo_image).setImageResource(args.getInt("image"))
        view.requireViewById<TextView>(R.id.tv_promo_title).text = args.getString("title")
        view.requireViewById<TextView>(R.id.tv_promo_description).text = args.getString("description")
    }
}
