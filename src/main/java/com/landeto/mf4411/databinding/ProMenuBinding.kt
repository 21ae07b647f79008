/*
 * Holds the four account buttons of the pro menu layout under a NestedScrollView root; inflate
 * creates the layout, and bind looks the buttons up in it.
 */
package com.landeto.mf4411.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.AccountButtonView
import marlon.mobilefor_4411.R

/** View binding of res/layout/pro_menu.xml. */
class ProMenuBinding private constructor(
    private val rootView: NestedScrollView,
    @JvmField val phonesButton: AccountButtonView,
    @JvmField val vehiclesButton: AccountButtonView,
    @JvmField val vehiclesButtonRefactor: AccountButtonView,
    @JvmField val paymentButton: AccountButtonView
) : ViewBinding {

    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProMenuBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProMenuBinding {
            // Inflated without attaching, so a given parent only supplies layout parameters.
            // Attaching is done on the next line, and nothing is attached when parent is null.
            val root = inflater.inflate(R.layout.pro_menu, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ProMenuBinding = ProMenuBinding(
            rootView as NestedScrollView,
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.phonesButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.vehiclesButton),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.vehiclesButtonRefactor),
            ViewCompat.requireViewById<AccountButtonView>(rootView, R.id.paymentButton)
        )
    }
}

