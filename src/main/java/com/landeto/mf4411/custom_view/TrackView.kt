/*
 * Horizontal start-to-end track widget: a FrameLayout holding a generated view binding with start
 * and end icons, selected-state overlays, a connecting line and two labels. The single XML
 * constructor reads styled attributes into fields, and onFinishInflate pushes those fields through
 * the setters so the bound views reflect them. The setters also update the fields, so later calls
 * stay consistent. Selection is an integer code that shows or hides the two selected overlays, and
 * one tint colour is applied to every icon, the line and both labels.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.styleable as StyleableIds
import unnamed.TrackViewBinding

class TrackView : FrameLayout {
    /**
     * This initialiser runs before the constructor body, so readAttributes and the setters can
     * rely on the bound views existing.
     */
    private val binding: TrackViewBinding = TrackViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var selection = 0
    private var tintColor: ColorStateList? = null
    private var start: String? = null
    private var end: String? = null


    override fun onFinishInflate() {
        super.onFinishInflate()

        // Turning off clipping lets children draw outside their own and this view's bounds.
        clipChildren = false
        clipToPadding = false

        setSelection(selection)
        setStart(start)
        setEnd(end)
        setTintColor(tintColor)
    }

    /**
     * This is only called from onFinishInflate, so the tint can be set only through the
     * tv_tint_color attribute.
     */
    private fun setTintColor(tintColor : ColorStateList?) {
        this.tintColor = tintColor
        binding.ivStart.imageTintList = tintColor
        binding.ivStartSelected.imageTintList = this.tintColor
        binding.ivEnd.imageTintList = this.tintColor
        binding.ivEndSelected.imageTintList = this.tintColor
        binding.trackLine.backgroundTintList = this.tintColor
        binding.tvStart.setTextColor(this.tintColor)
        binding.tvEnd.setTextColor(this.tintColor)
    }

    private fun readAttributes(attrs : AttributeSet) {
        val ta = context.theme.obtainStyledAttributes(attrs, StyleableIds.TrackView, 0, 0)
        try {
            selection = ta.getInt(StyleableIds.TrackView_mf4411_tv_selection, 0)

            // Without the attribute, the tint falls back to a single-colour list built from
            // colorPrimary.
            tintColor = when {
                ta.hasValue(StyleableIds.TrackView_mf4411_tv_tint_color) -> {
                    ta.getColorStateList(StyleableIds.TrackView_mf4411_tv_tint_color)
                }
                else -> {
                    ColorStateList.valueOf(ResourcesCompat.getColor(
                            context.resources, ColorIds.colorPrimary, null))
                }
            }
            when {
                // In the layout editor, a missing start label gets placeholder text so the preview
                // isn't blank; at runtime it stays null.
                ta.hasValue(StyleableIds.TrackView_mf4411_tv_start) -> {
                    start = ta.getString(StyleableIds.TrackView_mf4411_tv_start)
                }
                isInEditMode -> {
                    start = "Start from..."
                }
            }

            when {
                ta.hasValue(StyleableIds.TrackView_mf4411_tv_end) -> {
                    end = ta.getString(StyleableIds.TrackView_mf4411_tv_end)
                }
                isInEditMode -> {
                    end = "Ending at..."
                }
            }

        } finally {
            ta.recycle()
        }
    }

    /**
     * @param end Text to be displayed for the end title
     */
    fun setEnd(end : String?) {
        this.end = end
        binding.tvEnd.text = end
    }

    /**
     * @param selection Can be 0, 1 for start, 2 for end and 3 for both
     */
    fun setSelection(selection : Int) {
        this.selection = selection

        val startSelected : Int
        val endSelected : Int

        // Mapping: 1 shows only the start selected image, 2 only the end one, and 3 both. 0 and
        // every other value hide both.
        when (selection) {
            1-> {
                startSelected = View.VISIBLE
                endSelected = View.GONE

            }
            2 -> {
                startSelected = View.GONE
                endSelected = View.VISIBLE
            }
            3 -> {
                startSelected = View.VISIBLE
                endSelected = View.VISIBLE
            }
            else -> {
                // 0 is none so hide both
                startSelected = View.GONE
                endSelected = View.GONE
            }
        }

        // Only the selected overlays change here; the base icons are not touched. For example,
        // selection 2 leaves ivStartSelected GONE and ivEndSelected VISIBLE.
        binding.ivStartSelected.visibility = startSelected

        binding.ivEndSelected.visibility = endSelected
    }

    /**
     * @param start Text to be displayed for the start title
     */
    fun setStart(start : String?) {
        this.start = start
        binding.tvStart.text = start
    }

    /**
     * This is the only constructor, so the view can be created only with an AttributeSet, as from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    companion object

}
