package app.viewmodel

import app.NetInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs GetDevicesCoroutine on the IO dispatcher, then hands the found devices and the MAC list to
 * the observers on the view model's own (main) dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun scanNetwork(viewModel: MainViewModel, netInfo: NetInfo) {
    // withContext returns only after the block ends, so the lists read below are complete.
    withContext(Dispatchers.IO, GetDevicesCoroutine(viewModel, netInfo, null) as suspend CoroutineScope.() -> Unit)
    // Devices first: a devicesLiveData observer runs before status holds this MAC list.
    viewModel.devicesLiveData.value = viewModel.devices
    viewModel.status.value = viewModel.macList
}
