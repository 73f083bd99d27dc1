package app.devicelist;

import android.view.View;

/**
 * Reports the bound history entry to the holder's listener on every click.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryViewHolder holder;
    public final HistoryBean bean;

    @Override
    public final void onClick(View it) {
        // The bean is the one from binding time, not the one at the row's current position.
        this.holder.listener.invoke(this.bean);
    }

    public HistoryClickListener(HistoryAdapter.HistoryViewHolder historyViewHolder, HistoryBean historyBean) {
        this.holder = historyViewHolder;
        this.bean = historyBean;
    }
}
