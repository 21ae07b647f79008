/*
 * Callback that receives a RecyclerView view holder after an item is bound to it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {

    void onItemBound(RecyclerView.ViewHolder viewHolder);
}
