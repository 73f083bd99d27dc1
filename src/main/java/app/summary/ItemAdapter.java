package app.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivizo.whousemywifi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for the summary rows. The listener must be set before the first holder is created,
 * because each holder copies it then.
 */
public final class ItemAdapter extends RecyclerView.Adapter {
    public Function2<? super Integer, ? super Boolean, Unit> listener;
    public List<ItemViewBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast fails for any holder not made by onCreateViewHolder below.
        ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(itemViewHolder, "holder");
        ItemViewBean itemViewBean = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(itemViewBean, "itemViewBean");

        TextView titleView = itemViewHolder.titleView;
        if (titleView != null) {
            titleView.setText(itemViewBean.title);
        }

        // showButton must not be null on a bound bean, or binding throws.
        Boolean showButton = itemViewBean.showButton;
        if (showButton == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (showButton) {
            TextView valueView = itemViewHolder.valueView;
            if (valueView != null) {
                valueView.setVisibility(View.GONE);
            }

            TextView buttonView = itemViewHolder.buttonView;
            if (buttonView != null) {
                buttonView.setVisibility(View.VISIBLE);
            }

            // Only an explicit FALSE shows "Stranger"; TRUE and null both show "Known".
            if (Intrinsics.areEqual(itemViewBean.known, Boolean.FALSE)) {
                buttonView = itemViewHolder.buttonView;
                if (buttonView != null) {
                    buttonView.setBackgroundResource(R.drawable.btn_red);
                    buttonView.setText("Stranger");
                }
            } else {
                buttonView = itemViewHolder.buttonView;
                if (buttonView != null) {
                    buttonView.setBackgroundResource(R.drawable.btn_green);
                    buttonView.setText("Known");
                }
            }

            // Without isBtnClick TRUE the listener is cleared, so a recycled view does not keep
            // the one from its last row.
            if (Intrinsics.areEqual(itemViewBean.isBtnClick, Boolean.TRUE)) {
                buttonView = itemViewHolder.buttonView;
                if (buttonView != null) {
                    buttonView.setOnClickListener(new ItemButtonListener(itemViewHolder, itemViewBean));
                }
            } else if (buttonView != null) {
                buttonView.setOnClickListener(null);
            }
        } else {
            TextView buttonView = itemViewHolder.buttonView;
            if (buttonView != null) {
                buttonView.setVisibility(View.GONE);
            }

            TextView valueView = itemViewHolder.valueView;
            if (valueView != null) {
                valueView.setVisibility(View.VISIBLE);
            }

            valueView = itemViewHolder.valueView;
            if (valueView != null) {
                valueView.setText(itemViewBean.value);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        Function2<? super Integer, ? super Boolean, Unit> itemListener = this.listener;
        // A null listener fails here when a holder is created, not later when a row is clicked.
        if (itemListener == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return new ItemAdapter.ItemViewHolder(inflater, parent, itemListener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ItemAdapter(List<ItemViewBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.items = list;
    }

    /**
     * The listener is copied once per holder, so later changes to the adapter field do not reach
     * holders that already exist.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup parent;
        public Function2<? super Integer, ? super Boolean, Unit> listener;
        public TextView titleView;
        public TextView valueView;
        public TextView buttonView;

        public ItemViewHolder(LayoutInflater inflater, ViewGroup parent, Function2<? super Integer, ? super Boolean, Unit> listener) {
            super(inflater.inflate(R.layout.row_item_view, parent, false));
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.parent = parent;
            this.listener = listener;
            this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
            this.valueView = (TextView) this.itemView.findViewById(R.id.tvValue);
            this.buttonView = (TextView) this.itemView.findViewById(R.id.tvBtn);
        }
    }
}
