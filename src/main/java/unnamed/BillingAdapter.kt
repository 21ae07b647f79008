/*
 * Keeps its own copy of the billing options and the selected option. setOptions and setSelected
 * replace them and redraw the list, and getView renders each option as a single-choice checked
 * text row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

/** The customers a ticket can be billed to, as the rows of a single-choice dialog; the chosen one is checked. */
class BillingAdapter(context: Context) : android.widget.BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    private val options = BillingOption.OptionList()
    private var selected: BillingOption? = null

    /**
     * Copies into the adapter's own list, so later changes to the passed list do not reach the
     * dialog.
     */
    fun setOptions(options: BillingOption.OptionList) {
        this.options.clear()
        this.options.addAll(options)
        notifyDataSetChanged()
    }

    fun setSelected(option: BillingOption?) {
        selected = option
        notifyDataSetChanged()
    }

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): BillingOption = options[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are reused as they are. Every row comes from the platform single-choice
        // layout, whose root is a CheckedTextView.
        val view = (convertView ?: inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        val option = getItem(position)
        view.text = option.value
        // Compares by customer number, not identity, so an option rebuilt from the cache is still
        // checked. With nothing selected, the null number never matches, so no row is checked.
        view.isChecked = option.customerNumber == selected?.customerNumber
        return view
    }
}
