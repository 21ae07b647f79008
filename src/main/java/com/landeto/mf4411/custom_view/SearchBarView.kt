/*
 * Wraps an inner SearchView in a frame and forwards a text listener and a tint color to it. A
 * listener given before inflation finishes is kept in listener and attached in onFinishInflate;
 * after that, listeners are passed straight through. The tint is read from the sv_color attribute
 * when the view is built.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import marlon.mobilefor_4411.R.color as ColorIds
import unnamed.ColorResolver
import unnamed.SearchBarBinding
import marlon.mobilefor_4411.R.styleable as StyleableIds

class SearchBarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var binding: SearchBarBinding = SearchBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Becomes true once onFinishInflate has run; before that, listeners are only stored.
     */
    private var inflated = false
    var listener: SearchView.OnTextChangedListener? = null

    init {
        // Runs after binding is created, because the property initializers above it run first.
        applyStyle(attrs)
    }

    fun getSearchText() = binding.searchView.searchText

    override fun onFinishInflate() {
        super.onFinishInflate()
        listener?.let { binding.searchView.setOnTextChangedListener(it) }
        inflated = true
    }

    fun setOnTextChangedListener(listener: SearchView.OnTextChangedListener) {
        if (inflated) {
            binding.searchView.setOnTextChangedListener(listener)
        } else {
            this.listener = listener
        }
    }

    private fun setTintColor(@ColorInt tintColor: Int) {
        binding.searchView.setTintColor(tintColor)
    }

    fun applyStyle(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.SearchView,
            0,
            0
        )

        // Falls back to the text_secondary color when the attribute is absent, and the TypedArray
        // is recycled even if reading fails.
        val tintColor = try {
            typedArray.getColor(
                StyleableIds.SearchView_mf4411_sv_color,
                ColorResolver.getColor(context, ColorIds.text_secondary)
            )
        } finally {
            typedArray.recycle()
        }
        setTintColor(tintColor)
    }
}
