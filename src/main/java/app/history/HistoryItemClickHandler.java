package app.history;

import android.content.Intent;

import app.devicelist.HistoryBean;
import com.brivizo.whousemywifi.design.HisrotyDeviceActivity;
import com.brivizo.whousemywifi.design.HistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for a history row. It opens the history device screen with the clicked
 * HistoryBean under "MyHistoryObject".
 */
public final class HistoryItemClickHandler extends Lambda<Unit> implements Function1<HistoryBean, Unit> {
    public final HistoryActivity activity;

    public HistoryItemClickHandler(HistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(HistoryBean historyBean) {
        if(historyBean != null) {
            Intent intent = new Intent(this.activity, HisrotyDeviceActivity.class);
            intent.putExtra("MyHistoryObject", historyBean);
            this.activity.startActivity(intent);
        } else {
            // Throws when the clicked item is null, reporting it as the parameter "mHistory".
            Intrinsics.checkNotNullParameter(historyBean, "mHistory");
            throw null;
        }
        // Returns Unit as the callback result for every non-null click.
        return Unit.INSTANCE;
    }
}
