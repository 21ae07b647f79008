/*
 * Describes one tooltip shown in a Balloon and fills in its content view. A Tooltip combines the
 * texts of TooltipBuilder with the size values of TooltipStyle and the two directions. Its layout
 * always points to the TooltipLayout object. TooltipLayout.bind writes the builder's texts into
 * the inflated content and wires the button to dismiss the balloon passed in.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.skydoves.balloon.Balloon
import marlon.mobilefor_4411.R

/**
 * One onboarding tooltip: its texts, its look, the side its arrow points from
 * ([primaryDirection]), the side of the anchor it shows on ([secondaryDirection]) and whether the
 * rest of the screen is dimmed ([overlay]).
 */
data class Tooltip(
    val builder: TooltipBuilder,
    val style: TooltipStyle = TooltipStyle.DEFAULT,
    val primaryDirection: Direction,
    val secondaryDirection: Direction,
    val overlay: TooltipOverlay,
) {
    /** The side of the anchor the balloon is shown on. */
    val direction: Direction
        get() = secondaryDirection

    /**
     * A getter with no backing field, returning the shared TooltipLayout object. Every tooltip
     * binds through the same code, and the property takes no part in equals or copy.
     */
    val layout: TooltipLayout
        get() = TooltipLayout
}

/**
 * The texts of a tooltip; [count] and [index] number it within a queue ("2/3").
 */
data class TooltipBuilder(
    val description: String,
    val title: String? = null,
    val buttonText: String? = null,
    val count: Int = 1,
    val index: Int = 0,
)

/** Size and shape of the balloon. */
data class TooltipStyle(
    val widthRatio: Float = 0.85f,
    val horizontalMargin: Int = 16,
    val cornerRadius: Float = 8f,
) {
    companion object {
        val DEFAULT = TooltipStyle()
    }
}

enum class Direction { TOP, BOTTOM, START, END }

/** Shape of the hole the overlay leaves around the anchor. */
enum class TooltipType { ROUND_RECT }

/** Fills the balloon's content (res/layout/view_tooltip.xml); its button dismisses the balloon. */
object TooltipLayout {
    fun bind(balloon: Balloon, builder: TooltipBuilder, contentView: View) {
        // requireViewById throws if an id is missing from the content view, so the layout must
        // keep all four of these views.
        contentView.requireViewById<TextView>(R.id.tv_tooltip_title).apply {
            text = builder.title
            // A null or empty title is set to GONE, so it takes no space above the description.
            visibility = if (builder.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        contentView.requireViewById<TextView>(R.id.tv_tooltip_description).text = builder.description
        // The counter shows only for a queue. Index 1 of count 3 gives "2/3", because index starts
        // at 0. With count 1 the text is blanked, not hidden.
        contentView.requireViewById<TextView>(R.id.tv_tooltip_counter).text =
            if (builder.count > 1) "${builder.index + 1}/${builder.count}" else ""
        contentView.requireViewById<TextView>(R.id.btn_tooltip).apply {
            text = builder.buttonText
            // The listener only dismisses the balloon passed in; no other action is attached here.
            setOnClickListener { balloon.dismiss() }
        }
    }
}
