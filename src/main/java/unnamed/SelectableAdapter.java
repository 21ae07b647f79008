/*
 * Drives a RecyclerView list of selectable items and reports clicks, long clicks and check changes
 * to an optional SelectionListener. Each SelectableViewHolder passes events from its
 * SelectableItemView back to the adapter through IViewHolderListener, and the adapter maps the
 * holder's binding position to the item in data. In single-select mode a click on a selectable
 * item checks it, unchecks the others and redraws the whole list; with a listener set, a
 * radio-button click takes the same path.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.SelectableItem;
import marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView;

public abstract class SelectableAdapter<M extends SelectableItem> extends BaseAdapter<M, SelectableAdapter.SelectableViewHolder< M>> implements IViewHolderListener {

    public final SelectionListener listener;

    public final boolean singleSelect;

    public SelectableAdapter(Context context, boolean singleSelection, SelectionListener listener) {
        super(context);
        this.singleSelect = singleSelection;
        this.listener = listener;
    }

    /**
     * Stops at the first checked item; an empty list gives false.
     */
    public final boolean hasCheckedItem() {
        boolean isChecked = false;
        for (M item : data) {
            if (item.isChecked()) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    @Override
    public void onItemBound(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // A row whose place is not known yet (pending updates, or being removed) is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        M selectedItem = data.get(position);

        // Items that are not selectable skip the checking logic but are still reported to the
        // listener.
        if (singleSelect && selectedItem.isSelectable()) {
            selectedItem.setChecked(true);

            for (M item : data) {
                // Items are matched by id with equals, so an item sharing the clicked item's id
                // keeps its current state.
                if (!item.getId().equals(selectedItem.getId())) {
                    item.setChecked(false);
                }
            }

            // The whole range is redrawn because any earlier checked row may have changed.
            notifyItemRangeChanged(0, data.size());
        }

        if (listener != null) {
            listener.onItemClick(selectedItem);
        }
    }

    @Override
    public void onItemLongClicked(RecyclerView.ViewHolder holder) {
        if(listener != null) {
            // In single-select mode a long click acts like a click, so the listener gets
            // onItemClick instead of onItemLongClick.
            if(singleSelect) {
                onItemBound(holder);
            }
            else {
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                M selectedItem = data.get(position);
                // The second argument is true when any item in the list is checked, including the
                // pressed one.
                listener.onItemLongClick(selectedItem, hasCheckedItem());
            }
        }
    }

    @Override
    public void onItemCheckedChanged(RecyclerView.ViewHolder holder, boolean checked) {
        if(listener != null) {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            M selectedItem = data.get(position);
            listener.onItemChecked(selectedItem, checked);
        }
    }

    public static class SelectableViewHolder<M extends SelectableItem> extends ViewHolder<M> implements SelectableItemView.ClickListener {

        public final IViewHolderListener adapterCallback;

        /**
         * Holds the item most recently passed to bind.
         */
        public SelectableItem selectedItem = null;

        public SelectableItemView itemView;

        public SelectableViewHolder(View itemView, IViewHolderListener callback) {
            super(itemView);

            this.adapterCallback = callback;
            // The click listener is attached only when the layout has a view with id item; without
            // it every callback below does nothing.
            this.itemView = itemView.findViewById(R.id.item);

            if(this.itemView != null) {
                this.itemView.setClickListener(this);
            }
        }

        @Override
        public void bind(SelectableItem selectableItem) {
            selectedItem = selectableItem;

            if(itemView != null) {
                itemView.setSelectableItem(selectableItem);
            }
        }

        @Override
        public void onRadioButtonClick() {
            if(adapterCallback != null && itemView != null) {
                adapterCallback.onItemLongClicked(this);
            }
        }

        @Override
        public void onItemClick() {
            if(adapterCallback != null && itemView != null) {
                adapterCallback.onItemBound(this);
            }
        }

        @Override
        public void onInfoClick(boolean active) {
            if(adapterCallback != null && itemView != null) {
                adapterCallback.onItemCheckedChanged(this, active);
            }
        }
    }

    public interface SelectionListener {

        void onItemClick(SelectableItem item);

        void onItemLongClick(SelectableItem item, boolean singleSelectionEnabled);

        void onItemChecked(SelectableItem item, boolean isChecked);
    }
}
