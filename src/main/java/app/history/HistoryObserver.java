package app.history;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.devicelist.HistoryAdapter;
import app.devicelist.HistoryBean;
import com.brivizo.whousemywifi.design.HistoryActivity;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

/**
 * Receives the history list when it arrives. It hides the progress bar, shows the list, and
 * appends the new items newest-first.
 */
public final class HistoryObserver<T> implements Observer {
    public final HistoryActivity activity;

    @Override
    public void onChanged(Object obj) {
        List<HistoryBean> list = (List) obj;
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedView(ViewIds.historyProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "historyProgress");
        // The view becomes INVISIBLE, so it keeps its space in the layout.
        progressBar.setVisibility(View.INVISIBLE);
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(ViewIds.recycleHistory);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycleHistory");
        recyclerView.setVisibility(View.VISIBLE);
        // An empty result still swaps the progress bar for the list but adds nothing. The adapter
        // then stays unchanged.
        if (list.size() != 0) {
            // the items are added in reverse order
            List<HistoryBean> reversedList;
            // A list of one item is copied with toList, not reversed. Longer lists are copied with
            // toMutableList and then reversed, so the last item comes first.
            if (list.size() <= 1) {
                reversedList = CollectionsKt.toList(list);
            } else {
                reversedList = CollectionsKt.toMutableList(list);
                Collections.reverse(reversedList);
            }
            // Items are appended to the existing historyItems, never replacing them, so repeated
            // deliveries add up.
            this.activity.historyItems.addAll(reversedList);
            HistoryAdapter mHistoryAdapter = this.activity.historyAdapter;
            if (mHistoryAdapter != null) {
                List<HistoryBean> list2 = this.activity.historyItems;
                // The adapter is pointed at the activity's own list and then fully refreshed.
                mHistoryAdapter.items = list2;
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    public HistoryObserver(HistoryActivity activity) {
        this.activity = activity;
    }
}
