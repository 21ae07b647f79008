/*
 * Each callback passes the row's ViewHolder, letting the adapter find its position; the checked
 * callback adds the new state.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** What a row of a selectable list reports to its adapter: a tap, a long tap, the info toggle. */
public interface IViewHolderListener {

    void onItemBound(RecyclerView.ViewHolder holder);

    void onItemLongClicked(RecyclerView.ViewHolder holder);

    void onItemCheckedChanged(RecyclerView.ViewHolder holder, boolean checked);
}
