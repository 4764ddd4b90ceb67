/*
 * Shows a list of AppEntry items in a RecyclerView, mixing app rows with two kinds of divider
 * rows. getItemViewType maps each position to a row type through resolveViewType.
 * onCreateViewHolder inflates the matching layout and caches the parent's Context, and
 * onBindViewHolder uses that cached Context to fill the row from its entry. Tapping an app row
 * reports its position and entry to the OnAppClickListener, and setApps swaps the whole backing
 * list and redraws every row.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.veltedex.bluelightfilter.nightmode.R;

import apps.AppEntry;
import apps.HeaderEntry;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AppEntry> apps;
    private OnAppClickListener listener;
    private Context context;
    /**
     * String resource ids for divider rows: emptyTextRes for empty dividers of group 2,
     * dividerTextRes for group 1 and otherDividerTextRes for group 3.
     */
    private int emptyTextRes;
    private int dividerTextRes;
    private int otherDividerTextRes;
    /**
     * Row type codes; TYPE_DIVIDER_EMPTY is also compared with HeaderEntry.kind, so the value 2
     * carries both meanings.
     */
    private final int TYPE_APP = 0;
    private final int TYPE_DIVIDER = 1;
    private final int TYPE_DIVIDER_EMPTY = 2;

    public AppsAdapter(List<AppEntry> apps, OnAppClickListener listener,
                       int emptyTextRes, int dividerTextRes, int otherDividerTextRes) {
        this.apps = apps;
        this.listener = listener;
        this.emptyTextRes = emptyTextRes;
        this.dividerTextRes = dividerTextRes;
        this.otherDividerTextRes = otherDividerTextRes;
    }

    /**
     * Plain AppEntry items and out-of-range positions give TYPE_APP. A HeaderEntry gives
     * TYPE_DIVIDER_EMPTY when its kind is 2 and TYPE_DIVIDER for any other kind, so a kind of 0 or
     * 1 gives TYPE_DIVIDER.
     */
    private int resolveViewType(int position) {
        int type = TYPE_APP;
        if (apps.size() != 0 && position >= 0 && position < apps.size()) {
            AppEntry item = apps.get(position);
            if (item instanceof HeaderEntry) {
                if (((HeaderEntry)item).kind != TYPE_DIVIDER_EMPTY){
                    type = TYPE_DIVIDER;
                } else {
                    type = TYPE_DIVIDER_EMPTY;
                }
            }
        }
        return type;
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        listener = null;
        context = null;
        super.finalize();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Cached because onBindViewHolder has no parent to read the Context from, so a holder must
        // be created before any bind.
        context = parent.getContext();
        switch (viewType) {
            case TYPE_APP:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
                return new VHApp(view);
            // Every type other than TYPE_APP and TYPE_DIVIDER_EMPTY gets the plain divider layout.
            default:
                if (viewType != TYPE_DIVIDER_EMPTY) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider_app, parent, false);
                    return new ViewHolderDivider(view);
                }
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divider_app_empty, parent, false);
                return new ViewHolderDividerEmpty(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The placeholder shows until Glide delivers the icon, and centerCrop fills the ImageView.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.defaul_android)
                .centerCrop();

        AppEntry entry = apps.get(position);
        boolean isSelected = entry.selected;
        switch (getItemViewType(position)) {
            case TYPE_APP:
                VHApp app = (VHApp) holder;
                // Loading into an ImageView that a recycled row already used replaces Glide's
                // pending request for it.
                Glide.with(context)
                        .load(entry.icon)
                        .apply(requestOptions).into(app.mAppIcon);
                app.mName.setText(entry.name);
                app.mCheckboxIcon.setImageDrawable(context.getDrawable(isSelected ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked));
                break;
            case TYPE_DIVIDER:
                HeaderEntry itemDivider = (HeaderEntry) entry;
                ViewHolderDivider viewHolderDivider = (ViewHolderDivider) holder;
                // INVISIBLE hides the top line of group 1 but keeps its space, so every divider
                // keeps the same height.
                viewHolderDivider.mTopLine.setVisibility(itemDivider.group == 1 ? View.INVISIBLE : View.VISIBLE);
                if (itemDivider.group == 1) {
                    viewHolderDivider.mDividerTxt.setText(context.getString(dividerTextRes));
                    break;
                } else if (itemDivider.group == 3) {
                    viewHolderDivider.mDividerTxt.setText(context.getString(otherDividerTextRes));
                    break;
                }
                // other groups fall through; the type check below leaves them unchanged
            default:
                // Reached for empty dividers and for divider groups other than 1 and 3. Only an
                // empty divider of group 2 gets text; any other empty divider keeps what its
                // recycled holder last showed.
                if(getItemViewType(position) == TYPE_DIVIDER_EMPTY) {
                    HeaderEntry itemEmptyDivider = (HeaderEntry) entry;
                    ViewHolderDividerEmpty viewHolderDividerEmpty = (ViewHolderDividerEmpty) holder;
                    if (itemEmptyDivider.group == 2) {
                        viewHolderDividerEmpty.mDividerTxt.setText(context.getString(emptyTextRes));
                        break;
                    }
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * A different list makes the old one be emptied in place, which also empties it for any other
     * code holding that reference. Passing the current list skips the clear. notifyDataSetChanged
     * then rebinds every row.
     */
    public void setApps(List<AppEntry> apps) {
        if (this.apps != apps) this.apps.clear();
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Not static, so each tap reads the adapter's current apps and listener.
     */
    public class VHApp extends RecyclerView.ViewHolder {
        @BindView(R.id.app_icon)
        ImageView mAppIcon;
        @BindView(R.id.checkbox_icon)
        ImageView mCheckboxIcon;
        @BindView(R.id.app_name)
        TextView mName;

        private VHApp(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bg_item)
        public void onClick() {
            // getAdapterPosition returns -1 while an adapter update is pending, and the range
            // check drops such taps as well as taps on a list that has shrunk.
            final int position = getAdapterPosition();
            if (apps != null && position >= 0 && position < apps.size()) {
                AppEntry app = apps.get(position);
                listener.onAppClick(position, app);
            }
        }
    }

    static class ViewHolderDivider extends RecyclerView.ViewHolder {
        @BindView(R.id.divider)
        TextView mDividerTxt;
        @BindView(R.id.top_line)
        View mTopLine;

        public ViewHolderDivider(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderDividerEmpty extends RecyclerView.ViewHolder {
        @BindView(R.id.divider)
        TextView mDividerTxt;

        ViewHolderDividerEmpty(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the adapter position and the entry at that position at the moment of the tap.
     */
    public interface OnAppClickListener {
        void onAppClick(int position, AppEntry app);
    }
}
