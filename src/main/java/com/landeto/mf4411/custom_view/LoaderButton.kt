/*
 * Holds a text label and a progress bar in one button-like view. showLoader swaps the label for
 * the spinner, and hideLoader swaps it back. setForegroundColor tints both with the same color, so
 * they match in either state.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ViewLoaderButtonBinding
import unnamed.setInvisible
import unnamed.slideIn
import unnamed.slideOut

class LoaderButton(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewLoaderButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun showLoader() {
        with(binding) {
            text.setInvisible()
            progressBar.slideIn()
        }
    }

    fun hideLoader() {
        binding.progressBar.slideOut()
        with(binding) {
            text.slideIn()
        }
    }

    fun setForegroundColor(@ColorRes colorRes: Int) {
        with(binding) {
            text.setTextColor(context.getColor(colorRes))
            // The same color resource is resolved twice: once for the text and once as a
            // single-color tint list for the indeterminate spinner.
            progressBar.indeterminateTintList = ColorStateList.valueOf(context.getColor(colorRes))
        }
    }

    fun setText(stringRes: Int) {
        binding.text.setText(stringRes)
    }
}
