/*
 * Shows a header with an arrow and a description that opens and closes when the header is tapped.
 * Init builds two constraint sets once. The expanded set copies the inflated container and forces
 * the description visible; the collapsed set is read from the layout resource. Each tap on the
 * header calls toggleExpanded. It spins the arrow, starts a delayed transition on the container
 * and applies the set for the new state. The expanded flag records which set is in force.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import marlon.mobilefor_4411.R
import unnamed.ViewCollapsableExtraInfoBinding

class CollapsableExtraInfoView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewCollapsableExtraInfoBinding = ViewCollapsableExtraInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * False until the first tap. It decides both the arrow angles and which constraint set
     * toggleExpanded applies next.
     */
    private var expanded = false

    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()

    init {
        expandedConstraints.clone(binding.container)
        // The layout holds the collapsed state; expanded, the description shows.
        expandedConstraints.setVisibility(R.id.description_text, VISIBLE)
        // Taken from the layout resource rather than the live container, so it holds that file's
        // constraints and visibility, not the forced-visible description.
        collapsedConstraints.clone(context, R.layout.view_collapsable_extra_info)

        // The base angle for the arrow. RotateAnimation only changes how the icon is drawn, so
        // this property stays at 180 through every toggle.
        binding.arrowIcon.rotation = 180f
        binding.header.setOnClickListener {
            toggleExpanded()
        }
    }

    private fun toggleExpanded() {
        // The arrow turns between 0° and 180°, starting from the angle it last finished at. The
        // animation angles are added to the view's 180° rotation, so they are offset by -180°.
        val fromDegrees = if (expanded) -180f else 0f
        val toDegrees = if (expanded) 0f else -180f

        val rotateAnimation = RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 200
            interpolator = LinearInterpolator()
            // Keeps the arrow drawn at its final angle after the 200 ms run. Without it the icon
            // would snap back to its 180° base rotation.
            fillAfter = true
        }

        binding.arrowIcon.startAnimation(rotateAnimation)

        // Must run before applyTo, so the framework records the current layout and animates the
        // change to the new constraints. Called afterwards, the switch would happen at once.
        TransitionManager.beginDelayedTransition(binding.container)

        // The set is chosen from the state before the flip. If expanded is true, the collapsed set
        // is applied and expanded becomes false.
        val constraints = if (expanded) collapsedConstraints else expandedConstraints
        expanded = !expanded
        constraints.applyTo(binding.container)
    }

    /**
     * Only changes the text. Whether the description shows is still decided by the constraint
     * sets.
     */
    fun setDescription(@StringRes resourceId: Int) {
        binding.descriptionText.setText(resourceId)
    }
}
