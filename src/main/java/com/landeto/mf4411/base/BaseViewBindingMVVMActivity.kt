/*
 * Extends the base activity for view-binding layouts. getLayoutResId is fixed at -1 so the base
 * skips setContentView, and onCreate inflates the subclass's binding and sets its root once the
 * base onCreate has returned. The toolbar is looked up inside the binding root, and the status bar
 * takes its color at 80% brightness.
 */
package com.landeto.mf4411.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R
import unnamed.BaseViewModel2

abstract class BaseViewBindingMVVMActivity<VM : BaseViewModel2, VB : ViewBinding> : BaseMVVMActivity<VM>() {

    lateinit var viewBinding: VB

    private val toolbarLazy = lazy { findToolbarInBinding() }

    var inflatedBinding: VB? = null
        private set

    final override fun getLayoutResId() = -1

    override fun getToolbar(): Toolbar? = toolbarLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutInflater = this.layoutInflater

        inflatedBinding = inflateBinding(layoutInflater)
        // Assigned only after super.onCreate, so hooks the base calls from onCreate, such as
        // initViews, cannot read viewBinding yet.
        viewBinding = inflatedBinding!!

        setContentView(viewBinding.root)


        val toolbar: Toolbar4411? = viewBinding.root.findViewById<Toolbar4411?>(R.id.toolbar)
        val backgroundDrawable = toolbar?.background

        // Status bar takes a darker shade of the toolbar background
        (backgroundDrawable as? ColorDrawable)?.color?.let { color ->
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            hsv[2] *= 0.8f
            window.setStatusBarColor(Color.HSVToColor(hsv))
        }
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    companion object {
        private fun BaseViewBindingMVVMActivity<*, *>.findToolbarInBinding() = viewBinding.root.findViewById<Toolbar?>(R.id.toolbar)
    }

}
