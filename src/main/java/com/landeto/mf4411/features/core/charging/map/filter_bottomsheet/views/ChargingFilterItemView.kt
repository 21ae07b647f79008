/*
 * A filter row that pairs a ChargingFilterButtonView with a label and an optional title, all
 * filled in by bind from a FilterItem. bind must run before filterItem is read, since it is
 * lateinit. A click anywhere on the row is forwarded to the button's click, which toggles it and
 * calls the listener passed to bind.
 */
package com.landeto.mf4411.features.core.charging.map.filter_bottomsheet.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ChargingFilterItemBinding
import unnamed.FilterItem
import unnamed.hide
import unnamed.show

class ChargingFilterItemView(
    private val viewContext: Context
) : ConstraintLayout(viewContext) {

    lateinit var filterItem: FilterItem

    private val binding: ChargingFilterItemBinding =
        ChargingFilterItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun isChecked() = binding?.button?.isChecked ?: false
    fun setChecked(value: Boolean) {
        // This goes through the button's isChecked setter, so the listener given to bind fires
        // here too, even when the value does not change.
        binding?.button?.isChecked = value
    }

    fun bind(filterItem: FilterItem, onCheckedChangedListener: (Boolean) -> Unit) {
        this.filterItem = filterItem

        binding.button.icon = filterItem.getIcon(viewContext)
        // This replaces any earlier listener, so binding a reused row again does not leave the old
        // callback attached.
        binding.button.onCheckedChangedListener = onCheckedChangedListener
        binding.label.text = filterItem.getLabel(viewContext)

        // A null title hides the title view; any other title shows the view with that text.
        filterItem.getTitle(viewContext).let { title ->
            if (title != null) {
                binding.titleTextView.show()
                binding.titleTextView.text = title
            } else {
                binding.titleTextView.hide()
            }
        }

        setOnClickListener { binding.button.callOnClick() }
    }
}
