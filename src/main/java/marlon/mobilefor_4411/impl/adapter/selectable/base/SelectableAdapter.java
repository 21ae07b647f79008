/*
 * Shows a list of SelectableItem models in a RecyclerView and turns row clicks into checked state
 * and listener calls. Each VH forwards clicks from its SelectableItemView to this adapter through
 * the ItemCheckCallback methods, which look the model up in items at index holder.m(). In
 * single-select mode the adapter checks the chosen item, unchecks the others and calls D over the
 * list. In multi-select mode it only reports to the SelectionListener, which may be null.
 */
package marlon.mobilefor_4411.impl.adapter.selectable.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Iterator;
import java.util.List;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView;

import unnamed.BaseListAdapter;
import unnamed.ItemCheckCallback;
import unnamed.ItemSelectCallback;
import unnamed.SelectableItem;

public class SelectableAdapter<M extends SelectableItem> extends BaseListAdapter<M, SelectableAdapter.VH<M>> implements ItemCheckCallback {
    public final boolean singleSelect;
    public final SelectionListener listener;

    public interface SelectionListener {
        void onCheckChanged(SelectableItem m, boolean z);

        void onItemClicked(SelectableItem m, boolean z);

        void onItemSelected(SelectableItem m);
    }

    public SelectableAdapter(Context context, boolean singleSelect2, SelectionListener listener2) {
        super(context);
        this.singleSelect = singleSelect2;
        this.listener = listener2;
    }

    /**
     * Linear scan that stops at the first checked item, so an empty list gives false.
     */
    public final boolean hasCheckedItem() {
        Iterator<M> it = this.items.iterator();
        while (it.hasNext()) {
            if (it.next().isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ItemSelectCallback
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // State changes only for a selectable item in single-select mode; in every case the
        // listener, if present, still gets onItemSelected.
        M m = this.items.get(holder.m());
        if (this.singleSelect && m.isSelectable()) {
            m.setChecked(true);
            for (M m2 : this.items) {
                // Items are matched by id rather than identity, so another item sharing m's id
                // keeps its state; e.g. with A checked, selecting B leaves B checked and A and C
                // unchecked.
                if (!m2.getId().equals(m.getId())) {
                    m2.setChecked(false);
                }
            }
            // The whole range from 0 to the list size is passed because any row may have been
            // unchecked.
            D(0, this.items.size());
        }
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onItemSelected(m);
        }
    }

    /**
     * With no listener a check click does nothing, not even a state change. In single-select mode
     * it is handled exactly like selecting the row, so the listener gets onItemSelected rather
     * than onItemClicked.
     */
    @Override // unnamed.ItemCheckCallback
    public void onItemCheckClick(RecyclerView.ViewHolder holder) {
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            if (this.singleSelect) {
                onItemSelect(holder);
            } else {
                // The second argument reports whether any item in the list is checked, not just
                // this one.
                selectionListener.onItemClicked(this.items.get(holder.m()), hasCheckedItem());
            }
        }
    }

    @Override // unnamed.ItemCheckCallback
    public void onItemCheckedChange(RecyclerView.ViewHolder holder, boolean z) {
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            selectionListener.onCheckChanged(this.items.get(holder.m()), z);
        }
    }

    @Override // unnamed.BaseListAdapter
    public void setItems(List<M> items) {
        super.setItems(items);
    }

    public final int getItemLayout() {
        return R.layout.item_list_payment_method;
    }

    /**
     * Inflates getItemLayout into parent without attaching it and gives the holder this adapter as
     * its click callback.
     */
    @Override
    public VH<M> J(ViewGroup parent, int position) {
        return new VH<>(this.inflater.inflate(getItemLayout(), parent, false), this);
    }

    /**
     * Every click callback below needs both a callback and a bound selectableItemView, so a layout
     * without the item view yields a row that never reports clicks.
     */
    public static class VH<M extends SelectableItem> extends BaseListAdapter.ItemHolder<M> implements SelectableItemView.ClickListener {
        public final ItemCheckCallback adapterListener;
        public SelectableItem boundItem = null;
        @BindView(R.id.item)
        public SelectableItemView selectableItemView;

        public VH(View itemView, ItemCheckCallback adapterListener2) {
            super(itemView);
            this.adapterListener = adapterListener2;
            // ButterKnife.bind runs SelectableAdapter$VH_ViewBinding, which must happen before
            // selectableItemView is read below; the field may still be null afterwards.
            ButterKnife.bind(this, itemView);
            SelectableItemView selectableItemView2 = this.selectableItemView;
            if (selectableItemView2 != null) {
                selectableItemView2.setClickListener(this);
            }
        }

        @Override // unnamed.BaseListAdapter.ItemHolder
        public void bind(M bindingData) {
            this.boundItem = bindingData;
            SelectableItemView selectableItemView2 = this.selectableItemView;
            if (selectableItemView2 != null) {
                selectableItemView2.setSelectableItem(bindingData);
            }
        }

        @Override // marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView.ClickListener
        public void onItemClick() {
            ItemSelectCallback callback = this.adapterListener;
            if (callback != null && this.selectableItemView != null) {
                callback.onItemSelect(this);
            }
        }

        @Override // marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView.ClickListener
        public void onCheckClick() {
            ItemCheckCallback callback = this.adapterListener;
            if (callback != null && this.selectableItemView != null) {
                callback.onItemCheckClick(this);
            }
        }

        @Override // marlon.mobilefor_4411.core.widgets.selectable.SelectableItemView.ClickListener
        public void onCheckedChange(boolean checked) {
            ItemCheckCallback callback = this.adapterListener;
            if (callback != null && this.selectableItemView != null) {
                callback.onItemCheckedChange(this, checked);
            }
        }
    }
}
