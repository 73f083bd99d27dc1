package app.summary;

import android.view.View;
import android.widget.TextView;

import com.brivizo.whousemywifi.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Flips one row's known flag and mirrors it on the button. It is attached only to rows that show a
 * button and have isBtnClick TRUE.
 */
public final class ItemButtonListener implements View.OnClickListener {
    public final ItemAdapter.ItemViewHolder holder;
    public final ItemViewBean bean;

    public ItemButtonListener(ItemAdapter.ItemViewHolder itemViewHolder, ItemViewBean itemViewBean) {
        this.holder = itemViewHolder;
        this.bean = itemViewBean;
    }

    // Toggles the known state and reports the item position with the new state.
    @Override
    public final void onClick(View v) {
        Function2<? super Integer, ? super Boolean, Unit> listener;
        Integer position;
        Boolean known;
        // A null known counts as known, as the adapter shows it, so the first click sets it FALSE.
        if (!Intrinsics.areEqual(this.bean.known, Boolean.FALSE)) {
            TextView buttonView = this.holder.buttonView;
            // With no button view, the bean stays unchanged and the listener is not called.
            if (buttonView == null) {
                return;
            }
            this.bean.known = Boolean.FALSE;
            buttonView.setBackgroundResource(R.drawable.btn_red);
            buttonView.setText("Stranger");
            listener = this.holder.listener;
            // The position is read at click time, so it follows any moves of the row since it was
            // bound.
            position = this.holder.getAdapterPosition();
            known = Boolean.FALSE;
        } else {
            TextView buttonView = this.holder.buttonView;
            if (buttonView == null) {
                return;
            }
            this.bean.known = Boolean.TRUE;
            buttonView.setBackgroundResource(R.drawable.btn_green);
            buttonView.setText("Known");
            listener = this.holder.listener;
            position = this.holder.getAdapterPosition();
            known = Boolean.TRUE;
        }
        // The listener always gets the new state, never the old one.
        listener.invoke(position, known);
    }
}
