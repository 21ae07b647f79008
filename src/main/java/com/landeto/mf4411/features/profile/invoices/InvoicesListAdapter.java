/*
 * Shows a list of invoices, where each row has its creation date, a status icon colored by payment
 * state, and the formatted amount. A click moves from the generated binding into VH.onItemClick,
 * then to the adapter as an OnViewHolderClickListener. The adapter looks up the invoice at the
 * holder's adapter position and hands it to the optional InvoiceClickListener. Rows are inflated
 * from the item_list_invoice_item layout and filled by VH.bind.
 */
package com.landeto.mf4411.features.profile.invoices;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landeto.mf4411.domain.Invoice;

import marlon.mobilefor_4411.R;

import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.OnViewHolderClickListener;
import unnamed.PriceFormatter;
import unnamed.SimpleRecyclerAdapter;

public final class InvoicesListAdapter extends SimpleRecyclerAdapter<Invoice, InvoicesListAdapter.VH> implements OnViewHolderClickListener {

    // LISTENER

    public interface InvoiceClickListener {
        void onInvoiceClick(Invoice invoice);
    }

    public final Context context;

    @Nullable
    public final InvoiceClickListener listener;

    // CONSTRUCTOR

    public InvoicesListAdapter(Context context, @Nullable InvoiceClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    // BASE METHODS

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter passes itself as each holder's listener, which closes the loop back to
        // onViewHolderClick.
        return new VH(context, inflater.inflate(R.layout.item_list_invoice_item, parent, false), this);
    }

    @Override
    public void onViewHolderClick(@NonNull RecyclerView.ViewHolder holder) {
        // With no listener, clicks on rows do nothing.
        if (listener != null) {
            listener.onInvoiceClick(data.get(holder.getAdapterPosition()));
        }
    }

    // VIEW HOLDER

    public static final class VH extends SimpleRecyclerAdapter.ItemViewHolder<Invoice> {

        public final Context context;

        @Nullable
        public final OnViewHolderClickListener listener;

        public VH(Context context, View itemView, @Nullable OnViewHolderClickListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            // Binding runs last, after the listener field that onItemClick reads has been
            // assigned.
            ButterKnife.bind(this, itemView);
        }

        @OnClick
        public final void onItemClick() {
            if (listener != null) {
                listener.onViewHolderClick(this);
            }
        }

        @Override
        public void bind(Invoice data) {
            // Views are looked up again on every bind, not kept as fields.
            TextView dateView = itemView.findViewById(R.id.tv_date);
            ImageView statusView = itemView.findViewById(R.id.iv_status);
            TextView amountView = itemView.findViewById(R.id.tv_amount);

            dateView.setText(DateUtils.formatDateOrEmpty(data.getDateCreated()));

            // mutate gives this row its own drawable state, so tinting one row's icon does not
            // also recolor other rows that share the same drawable resource.
            Drawable drawable = DrawableCompat.wrap(statusView.getDrawable()).mutate();
            // Green is the fallback for a null status and for any status not listed below;
            // matching is exact and case-sensitive. For example, "unpaid" gives red,
            // "partially_paid" gives yellow, and "Unpaid" or "paid" gives green.
            int bindColor = R.color.green;
            if (data.getStatus() != null) {
                switch (data.getStatus()) {
                    case "unpaid":
                    case "outstanding":
                        bindColor = R.color.red;
                        break;
                    case "partially_paid":
                        bindColor = R.color.yellow;
                        break;
                    default:
                        bindColor = R.color.green;
                        break;
                }
            }
            DrawableCompat.setTint(drawable, ColorResolver.getColor(context, bindColor));
            statusView.setImageDrawable(drawable);
            // The formatter's default locale is used.
            amountView.setText(PriceFormatter.format(data.getAmount()));
        }
    }
}
