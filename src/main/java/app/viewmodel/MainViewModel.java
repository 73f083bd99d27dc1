package app.viewmodel;

import android.app.Application;

import f.a.a0;
import f.a.a1;
import f.a.i_2;
import f.a.n0;
import f.a.q0;
import f.a.s;

import h.n.o;

import app.NetInfo;
import app.model.DeviceBean;

import j.k.f_2;
import j.m.c.g_2;

import java.util.ArrayList;
import java.util.List;

public final class MainViewModel extends h.n.a {

    public NetInfo netInfo;
    public List<DeviceBean> devices;
    public String macList;

    public final o<Long> remaining = new o<>();

    public final o<List<DeviceBean>> devicesLiveData = new o<>();


    public final o<String> status = new o<>();
    public final i_2 job = new a1(null);
    public final s scope;

    @Override
    public void a() {
        // Cancels the job, which stops every coroutine launched in scope when the view model is
        // cleared.
        this.job.j(null);
    }

    public MainViewModel(Application application) {

        super(application);
        if (application == null) {
            g_2.f("application");
            throw null;
        }
        f_2 context = a0.a().plus(this.job);
        if (context == null) {
            g_2.f("context");
            throw null;
        }
        // Adds a default job only when the context has none; here job is already present, so scope
        // uses it.
        this.scope = new f.a.a.g_2(context.get(n0.e) == null ? context.plus(new q0(null)) : context);
        this.devices = new ArrayList<>();
        // Starts empty so the first appended MAC has no leading text.
        this.macList = "";
    }
}
