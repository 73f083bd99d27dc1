/*
 * Holds the state of a network scan for the UI: the network info, the devices found so far and
 * their MACs joined into one string, plus LiveData for the remaining count, a device list and a
 * status text. Coroutines run in a scope on the main dispatcher, tied to a supervisor job that is
 * cancelled when the view model is cleared.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

import app.NetInfo;
import app.model.DeviceBean;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MainViewModel extends AndroidViewModel {

    /**
     * Read by the scan coroutine for gateway and DNS values, so it must be set before a scan
     * starts.
     */
    public NetInfo netInfo;
    public List<DeviceBean> devices;
    /**
     * Starts empty and grows by each found MAC followed by '#'.
     */
    public String macList;

    public final MutableLiveData<Long> remaining = new MutableLiveData<>();

    public final MutableLiveData<List<DeviceBean>> devicesLiveData = new MutableLiveData<>();


    public final MutableLiveData<String> status = new MutableLiveData<>();
    /**
     * Uses a supervisor job so that one failing child coroutine does not cancel the others or the
     * job itself.
     */
    public final CompletableJob job = SupervisorKt.SupervisorJob(null);
    public final CoroutineScope scope;

    @Override
    public void onCleared() {
        // Cancelling the job cancels every coroutine launched in scope.
        this.job.cancel(null);
    }

    public MainViewModel(Application application) {

        super(application);
        if (application == null) {
            Intrinsics.checkNotNullParameter(application, "application");
            throw null;
        }
        CoroutineContext context = Dispatchers.getMain().plus(this.job);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // The context already carries job, so it is used as is; a fresh Job is added only when the
        // context has none.
        this.scope = new ContextScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
        this.devices = new ArrayList<>();
        this.macList = "";
    }
}
