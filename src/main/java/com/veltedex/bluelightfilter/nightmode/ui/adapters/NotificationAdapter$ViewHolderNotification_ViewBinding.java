/*
 * Binds the four required child views of a NotificationAdapter.ViewHolderNotification: the icon,
 * date and text views and the row's LinearLayout. unbind nulls them all, and a second call throws
 * IllegalStateException.
 */
package com.veltedex.bluelightfilter.nightmode.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

@SuppressWarnings("ALL")
public class NotificationAdapter$ViewHolderNotification_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolderNotification target;

    @UiThread
    public NotificationAdapter$ViewHolderNotification_ViewBinding(NotificationAdapter.ViewHolderNotification target, View source) {
        this.target = target;

        // A missing id, or a view that is not an ImageView, makes the lookup throw, and the quoted
        // field name appears in the error.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'mIcon'", ImageView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.child_data, "field 'mDate'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.desctipion_notification, "field 'mText'", TextView.class);
        // The container is stored so the adapter can change the row background for read and unread
        // items.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_notif, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationAdapter.ViewHolderNotification target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mDate = null;
        target.mText = null;
        target.mLinearLayout = null;
        
    }
}
