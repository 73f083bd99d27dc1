package com.brivizo.whousemywifi.design;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.scanner.ViewIds;
import app.database.DeviceDao;
import app.database.DeviceDaoImpl;
import app.database.HistoryQueryCallable;
import app.history.HistoryItemClickHandler;
import app.history.HistoryObserver;
import app.devicelist.HistoryAdapter;
import app.devicelist.HistoryBean;

import com.brivizo.whousemywifi.R;
import com.brivizo.whousemywifi.database.AppDatabase;

import h.b.k.h_2;
import h.b.k.r;
import h.r.e;
import h.r.f_2;
import h.r.j_2;
import h.r.k;

import j.m.c.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class HistoryActivity extends h_2 {
      public List<HistoryBean> historyItems = new ArrayList<>();

    public HistoryAdapter historyAdapter;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history);
        h.b.k.a actionBar = this.p();
        if (actionBar != null) {
            actionBar.m(true);
        } else {
            g_2.e();
            throw null;
        }

        actionBar = this.p();
        if (actionBar != null) {
            actionBar.n(true);
        } else {
            g_2.e();
            throw null;
        }

        ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.historyProgress);
        g_2.b(progressBar, "historyProgress");
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView recycler = (RecyclerView)this.findCachedView(ViewIds.recycleHistory);
        g_2.b(recycler, "recycleHistory");
        recycler.setVisibility(View.INVISIBLE);
        ((RecyclerView)this.findCachedView(ViewIds.recycleHistory)).setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)(new LinearLayoutManager(1, false)));
        this.historyAdapter = new HistoryAdapter(this.historyItems);
        this.historyAdapter.itemClickListener = new HistoryItemClickHandler(this);

        RecyclerView historyRecycler = (RecyclerView)this.findCachedView(ViewIds.recycleHistory);
        g_2.b(historyRecycler, "recycleHistory");
        historyRecycler.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)this.historyAdapter);
        this.historyItems.clear();
        LiveData liveData = null;
        try {
            // Lazily create the shared database instance
            if (AppDatabase.instance == null) {
                // The second null check inside the lock stops two activities that race past the
                // first check from building two databases.
                synchronized (AppDatabase.lock) {
                    if (AppDatabase.instance == null) {
                        // The database file name matches the asset that the installer copies, so
                        // Room opens the prepared companies file.
                        h.r.h_2.a builder = r.Q(this, AppDatabase.class, "companies.sqlite");
                        builder.h_3 = true;
                        builder.j = false;
                        builder.k = true;
                        // Without this migration a version 1 file lacks Products.id and fails the
                        // schema check when it opens.
                        builder.a(AppDatabase.MIGRATION_1_2);
                        AppDatabase.instance = (AppDatabase) builder.b();
                    }
                }
            }
        }catch(Exception exception){
            // getStackTrace only returns the trace and prints nothing, so a failed build is silent
            // and the instance stays null.
            exception.getStackTrace();
        }
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            DeviceDao dao = database.getProductDao();
            if (dao != null) {
                // Build a LiveData that re-runs the History query whenever the table changes
                DeviceDaoImpl daoImpl = (DeviceDaoImpl) dao;
                j_2 query = j_2.c("SELECT * FROM History", 0);
                f_2 tracker = daoImpl.database.e;
                String[] tableNames = {"History"};
                HistoryQueryCallable callable = new HistoryQueryCallable(daoImpl, query);
                e container = tracker.i_3;
                String[] resolvedTables = tracker.d(tableNames);
                for (String table : resolvedTables) {
                    // Table names are compared in lower case with a fixed locale, so the check
                    // does not depend on the device language; an unknown table is rejected before
                    // the LiveData exists.
                    if (!tracker.a_3.containsKey(table.toLowerCase(Locale.US))) {
                        throw new IllegalArgumentException("There is no table with name " + table);
                    }
                }
                if (container == null) {
                    throw null;
                }
                liveData = new k<>(container.b, container, false, callable, resolvedTables);
            }
        }
        // When the database or DAO could not be built, the history stays empty and the progress
        // bar is never hidden here.
        if (liveData != null) {
            // Observe the history without a lifecycle owner
            HistoryObserver observer = new HistoryObserver(this);
            LiveData.a("observeForever");
            LiveData.c wrapper = liveData.new b(observer);
            // A previous registration of the same observer is returned here; one bound to a
            // lifecycle cannot be reused forever.
            LiveData.c existing = (LiveData.c)liveData.b_3.h(observer, wrapper);
            if (existing instanceof LiveData.LifecycleBoundObserver) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }

            // The observer is activated only on first registration; it is never removed, so it
            // outlives this activity.
            if (existing == null) {
                wrapper.h(true);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        if (item == null) {
            g_2.f("item");
            throw null;
        } else {
            // This is the id of the system home button, which the action bar shows as an up arrow.
            if (item.getItemId() == 16908332) {
                this.finish();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    public View findCachedView(int viewId) {
        // The cache is created on first use and also stores null results, so a missing view is
        // looked up again every time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public HashMap viewCache;
}
