/*
 * Shows a list of DeviceItem entries in a RecyclerView with one row layout. onCreateViewHolder
 * inflates the row and caches the parent's Context. onBindViewHolder uses that Context to resolve
 * each item's icon, text colour and background. setNotifications replaces the list reference and
 * redraws every row.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.List;

import notifications.DeviceItem;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DeviceItem> notifications;
    private Context context;

    public NotificationAdapter(List<DeviceItem> notifications) {
        this.notifications = notifications;
    }

    @Override
    protected void finalize() throws Throwable {
        context = null;
        super.finalize();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.notication_item, viewGroup, false);
        // onBindViewHolder reads this cached Context, so it must be set before the first bind.
        context = viewGroup.getContext();
        return new ViewHolderNotification(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Any exception while binding, such as a bad icon resource id, is printed and swallowed.
        // The row then stays partly filled or keeps the values of a recycled row.
        try {
            DeviceItem item = notifications.get(position);
            ViewHolderNotification viewHolderNotification = (ViewHolderNotification) viewHolder;
            viewHolderNotification.mText.setText(item.text);
            viewHolderNotification.mIcon.setImageDrawable(context.getDrawable(item.icon));
            viewHolderNotification.mDate.setText(item.date);
            // Highlighted items use red_10 for their text and others black_10. Read items get a
            // white background and unread ones grey_10.
            viewHolderNotification.mText.setTextColor(context.getResources().getColor(item.highlighted ? R.color.red_10 : R.color.black_10));
            viewHolderNotification.mLinearLayout.setBackgroundResource(item.read ? R.color.white : R.color.grey_10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike AppsAdapter.setApps, this leaves the old list untouched and only swaps the reference.
     */
    public void setNotifications(List<DeviceItem> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class ViewHolderNotification extends RecyclerView.ViewHolder {
        @BindView(R.id.desctipion_notification)
        TextView mText;
        @BindView(R.id.child_data)
        TextView mDate;
        @BindView(R.id.img_notification)
        ImageView mIcon;
        @BindView(R.id.item_notif)
        LinearLayout mLinearLayout;

        private ViewHolderNotification(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
