/*
 * Shows the stored History rows in a vertical list. onCreate turns on the Up button, shows a
 * progress bar, hides the list and attaches a HistoryAdapter backed by historyItems. It then makes
 * sure the shared AppDatabase exists and observes a LiveData that runs SELECT * FROM History
 * through the database's invalidation tracker, with HistoryObserver receiving the results and
 * HistoryItemClickHandler handling taps. findCachedView keeps found views in a map, so repeated
 * lookups of the same id skip findViewById.
 */
package com.brivizo.whousemywifi.design;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.database.HistoryQueryCallable;
import app.history.HistoryItemClickHandler;
import app.history.HistoryObserver;
import app.devicelist.HistoryAdapter;
import app.devicelist.HistoryBean;

import com.brivizo.whousemywifi.R;
import com.brivizo.whousemywifi.database.AppDatabase;

import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HistoryActivity extends AppCompatActivity {
      /**
       * This list is handed to HistoryAdapter and is cleared in onCreate before the query is set
       * up.
       */
      public List<HistoryBean> historyItems = new ArrayList<>();

    public HistoryAdapter historyAdapter;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history);
        ActionBar actionBar = this.getSupportActionBar();
        // If the theme gives no action bar, Intrinsics.throwNpe throws a NullPointerException
        // here, so this screen needs an action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }

        // The screen starts with the progress bar visible and the list invisible.
        ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.historyProgress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "historyProgress");
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView recycler = (RecyclerView)this.findCachedView(ViewIds.recycleHistory);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "recycleHistory");
        recycler.setVisibility(View.INVISIBLE);
        ((RecyclerView)this.findCachedView(ViewIds.recycleHistory)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The click listener is assigned through the adapter's field after the adapter is
        // constructed.
        this.historyAdapter = new HistoryAdapter(this.historyItems);
        this.historyAdapter.listener = new HistoryItemClickHandler(this);

        RecyclerView historyRecycler = (RecyclerView)this.findCachedView(ViewIds.recycleHistory);
        Intrinsics.checkExpressionValueIsNotNull(historyRecycler, "recycleHistory");
        historyRecycler.setAdapter(this.historyAdapter);
        // The list is cleared after the adapter is attached; for a freshly created activity it is
        // already empty.
        this.historyItems.clear();
        LiveData liveData = null;
        try {
            // Lazily create the shared database instance
            if (AppDatabase.instance == null) {
                // Uses the same lock, file name, migration and destructive fallback as
                // AppDatabase.getInstance, so whichever path runs first builds the one shared
                // instance.
                synchronized (AppDatabase.lock) {
                    if (AppDatabase.instance == null) {
                        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(this, AppDatabase.class, "companies.sqlite");
                        builder.allowMainThreadQueries();
                        builder.fallbackToDestructiveMigration();
                        builder.addMigrations(AppDatabase.MIGRATION_1_2);
                        AppDatabase.instance = builder.build();
                    }
                }
            }
        }catch(Exception exception){
            // A failed build is printed and the instance stays null.
            exception.printStackTrace();
        }
        // If the build failed, instance is null, no LiveData is made, and the screen keeps its
        // starting progress view.
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            DeviceDao dao = database.getProductDao();
            if (dao != null) {
                // Build a LiveData that re-runs the History query whenever the table changes
                DeviceDaoImpl daoImpl = (DeviceDaoImpl) dao;
                // The 0 means the query has no bind arguments.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM History", 0);
                InvalidationTracker tracker = daoImpl.__db.getInvalidationTracker();
                String[] tableNames = {"History"};
                // The false passed with the callable makes the query run outside a transaction
                // each time History changes.
                HistoryQueryCallable callable = new HistoryQueryCallable(daoImpl, query);
                // The tracker rejects an unknown table before the LiveData exists.
                liveData = tracker.createLiveData(tableNames, false, callable);
            }
        }
        if (liveData != null) {
            // Observe the history while this activity lives; it is removed when it is destroyed.
            HistoryObserver observer = new HistoryObserver(this);
            liveData.observe(this, observer);
        }

    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        // A null item is rejected by checkNotNullParameter with an exception.
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else {
            // The Up button closes this screen, yet the event is still passed to the superclass
            // and its result is returned.
            if (item.getItemId() == android.R.id.home) {
                this.finish();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Views are keyed by their boxed id. If findViewById returns null, null is stored, so the
        // next call misses the cache and searches again.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Raw map from view id to View; it stays null until findCachedView first runs.
     */
    public HashMap viewCache;
}
