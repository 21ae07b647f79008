/*
 * Builds an empty-state panel with artwork, title, description and button. Callers reveal each
 * part by setting its content and hide it through the matching hide call. Each setter and hider
 * touches only its own view, so any mix of the four parts can be shown.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import marlon.mobilefor_4411.R
import unnamed.ViewEmptyStateBinding
import unnamed.slideIn
import unnamed.slideOut

class EmptyStateView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = ViewEmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    fun hideArtwork() {
        binding.artwork.slideOut()
    }

    fun hideButton() {
        binding.button.slideOut()
    }

    fun hideDescription() {
        binding.description.slideOut()
    }

    fun hideTitle() {
        binding.title.slideOut()
    }

    /**
     * alpha defaults to 1, fully opaque. A value such as 0.5 dims the artwork while it still
     * slides in.
     */
    fun setArtwork(@DrawableRes imageRes: Int, alpha: Float = 1f) {
        binding.artwork.apply {
            setImageResource(imageRes)
            this.alpha = alpha
            slideIn()
        }
    }

    /**
     * backgroundColor is a color resource id, which is resolved through the context before use. It
     * defaults to the primary color.
     */
    fun setButton(title: String, @ColorRes backgroundColor: Int = R.color.colorPrimary, clickListener: OnClickListener) {
        binding.button.apply {
            text = title
            setBackgroundColor(context.getColor(backgroundColor))
            setOnClickListener(clickListener)
            slideIn()
        }
    }

    fun setDescription(text: String) {
        binding.description.apply {
            this.text = text
            slideIn()
        }
    }

    /**
     * Unlike the other setters, this one starts the slide-in before it sets the text.
     */
    fun setTitle(text: String) {
        binding.title.apply {
            slideIn()
            this.text = text
        }
    }
}
