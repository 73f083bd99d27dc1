package app.devicelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivizo.whousemywifi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for past scans. The listener must be set before the first holder is created, or
 * onCreateViewHolder throws.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {
    public Function1<? super HistoryBean, Unit> listener;
    public List<HistoryBean> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryAdapter.HistoryViewHolder historyViewHolder = (HistoryAdapter.HistoryViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(historyViewHolder, "holder");
        HistoryBean historyBean = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(historyBean, "mHistoryBean");

        // The scanned MAC addresses are stored each followed by '#'.
        List<String> value = StringsKt.split(historyBean.devicesMac, new String[]{"#"}, false, 0);
        // Splitting never gives an empty list, and its last part is the empty text after the
        // last '#', so the MACs are one fewer than the parts. When messageView is missing, a
        // recycled row keeps its old text.
        if (!value.isEmpty()) {
            TextView messageView = historyViewHolder.messageView;
            if (messageView != null) {
                messageView.setText("Online devices: " + (value.size() - 1));
            }
        }

        TextView dateTimeView = historyViewHolder.dateTimeView;
        if (dateTimeView != null) {
            // The value is epoch milliseconds, shown in the holder's default locale.
            long timestamp = historyBean.timestampt;
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "mCalendar");
            calendar.setTimeInMillis(timestamp);
            // HH is the 24-hour clock. A new formatter is built on every bind.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss", historyViewHolder.locale);
            String formatted = dateFormat.format(calendar.getTime());
            Intrinsics.checkExpressionValueIsNotNull(formatted, "getFormat(format).format(calToDate.time)");
            dateTimeView.setText(formatted);
        }

        CardView cardView = historyViewHolder.cardView;
        if (cardView != null) {
            cardView.setOnClickListener(new HistoryClickListener(historyViewHolder, historyBean));
        }

        // dashView shows the SSID, which may be null.
        TextView dashView = historyViewHolder.dashView;
        if (dashView != null) {
            dashView.setText(historyBean.ssid);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        Function1<? super HistoryBean, Unit> itemListener = this.listener;
        if (itemListener == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return new HistoryAdapter.HistoryViewHolder(inflater, parent, itemListener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public HistoryAdapter(List<HistoryBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.items = list;
    }

    /**
     * The locale is read once when the holder is created, so later changes to the default locale
     * are not seen by this holder.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup parent;
        public Function1<? super HistoryBean, Unit> listener;
        public TextView dashView;
        public TextView messageView;
        public TextView dateTimeView;
        public CardView cardView;
        public Locale locale;

        public HistoryViewHolder(LayoutInflater inflater, ViewGroup parent, Function1<? super HistoryBean, Unit> listener) {
            super(inflater.inflate(R.layout.row_item_history, parent, false));
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.parent = parent;
            this.listener = listener;
            this.dashView = (TextView) this.itemView.findViewById(R.id.tvDash);
            this.messageView = (TextView) this.itemView.findViewById(R.id.tvMessage);
            this.dateTimeView = (TextView) this.itemView.findViewById(R.id.tvDateTime);
            this.cardView = (CardView) this.itemView.findViewById(R.id.mCardHistory);
            this.locale = Locale.getDefault();
        }
    }
}
