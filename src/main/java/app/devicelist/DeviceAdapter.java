package app.devicelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivizo.whousemywifi.R;

import app.model.DeviceBean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Adapter for scanned devices. Clicks go to the adapter's current listener, looked up when the
 * click happens.
 */
public final class DeviceAdapter extends RecyclerView.Adapter {
    public List<DeviceBean> items;
    public DeviceAdapter.DeviceItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Integer deviceType;
        ImageView logoView;
        DeviceAdapter.DeviceViewHolder deviceHolder = (DeviceAdapter.DeviceViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(deviceHolder, "holder");
        DeviceBean deviceBean = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(deviceBean, "deviceBean");

        TextView textView = deviceHolder.nameView;
        if (textView != null) {
            textView.setText(deviceBean.name);
        }

        textView = deviceHolder.ipView;
        if (textView != null) {
            textView.setText(deviceBean.ipAddress);
        }

        // Shows the host name unless it only repeats the IP address, else the MAC address.
        boolean hostnameHasIp = StringsKt.contains(deviceBean.hostname, deviceBean.ipAddress, false);
        if (!hostnameHasIp) {
            textView = deviceHolder.osView;
            if (textView != null) {
                textView.setText(deviceBean.hostname);
            }
        } else {
            textView = deviceHolder.osView;
            if (textView != null) {
                textView.setText(deviceBean.macAddress);
            }
        }

        deviceType = deviceBean.deviceType;
        // Icon codes: 1 router, 2 PC, 4 iOS, 0 Android. Any other code or null sets no icon, so a
        // recycled view keeps its last icon.
        if (deviceType == null || deviceType != 1) {
            deviceType = deviceBean.deviceType;
            if (deviceType == null || deviceType != 2) {
                deviceType = deviceBean.deviceType;
                if (deviceType == null || deviceType != 4) {
                    deviceType = deviceBean.deviceType;
                    if (deviceType != null && deviceType == 0) {
                        logoView = deviceHolder.logoView;
                        if (logoView != null) {
                            logoView.setImageResource(R.drawable.icn_android);
                        }
                    }
                } else {
                    logoView = deviceHolder.logoView;
                    if (logoView != null) {
                        logoView.setImageResource(R.drawable.icn_ios);
                    }
                }
            } else {
                logoView = deviceHolder.logoView;
                if (logoView != null) {
                    logoView.setImageResource(R.drawable.icn_pc);
                }
            }
        } else {
            logoView = deviceHolder.logoView;
            if (logoView != null) {
                logoView.setImageResource(R.drawable.icn_router);
            }
        }

        Boolean known = deviceBean.known;
        // Only an explicit FALSE shows "Stranger"; TRUE and null show "Known".
        if (Intrinsics.areEqual(known, Boolean.FALSE)) {
            textView = deviceHolder.knownView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.btn_red);
                textView.setText("Stranger");
            }
        } else {
            textView = deviceHolder.knownView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.btn_green);
                textView.setText("Known");
            }
        }

        textView = deviceHolder.knownView;
        if (textView != null) {
            textView.setOnClickListener(new DeviceStatusListener(0, deviceHolder, deviceBean));
        }

        CardView cardView = deviceHolder.cardView;
        if (cardView != null) {
            // A new click listener is set on every bind, replacing the one from the view's
            // previous row.
            cardView.setOnClickListener(new DeviceClickListener(deviceHolder, deviceBean));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "inflater");
        return new DeviceAdapter.DeviceViewHolder(inflater, parent);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The listener may be null, but a null listener makes every card click throw.
     */
    public DeviceAdapter(List<DeviceBean> list, DeviceAdapter.DeviceItemListener listener) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.items = list;
        this.listener = listener;
    }

    public interface DeviceItemListener {
        void onDeviceClick(DeviceBean device);
    }

    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The outer adapter is kept so that a click reaches the adapter's listener as it stands at
         * click time.
         */
        public final DeviceAdapter adapter = DeviceAdapter.this;
        public ViewGroup parent;
        public TextView nameView;
        public TextView ipView;
        public TextView osView;
        public TextView knownView;
        public ImageView logoView;
        public CardView cardView;

        public DeviceViewHolder(LayoutInflater inflater, ViewGroup vGroup) {
            super(inflater.inflate(R.layout.row_devices, vGroup, false));
            this.parent = vGroup;
            this.nameView = (TextView) this.itemView.findViewById(R.id.tvDeviceName);
            this.ipView = (TextView) this.itemView.findViewById(R.id.tvDeviceIp);
            this.osView = (TextView) this.itemView.findViewById(R.id.tvDeviceOs);
            this.knownView = (TextView) this.itemView.findViewById(R.id.tvKnown);
            this.logoView = (ImageView) this.itemView.findViewById(R.id.imgLogo);
            this.cardView = (CardView) this.itemView.findViewById(R.id.mCardItem);
        }
    }
}
