/*
 * Connects the fragment's eight bar and label fields to views found by id in its inflated layout,
 * and routes clicks on the back view to onBackClick through a debouncing listener. unbind reverses
 * this once: it nulls the fields and removes the click listener, and a second call fails.
 */
package com.veltedex.bluelightfilter.nightmode.ui.category;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltedex.bluelightfilter.nightmode.R;

public class ProximityAdvancedSettingsFragment_ViewBinding implements Unbinder {
    private ProximityAdvancedSettingsFragment target;

    private View back;

    public ProximityAdvancedSettingsFragment_ViewBinding(final ProximityAdvancedSettingsFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or the view has another type, naming
        // the quoted field in the message, so a layout mismatch fails here at bind time.
        target.mStartTimeoutSeekbar = Utils.findRequiredViewAsType(view, R.id.start_seekbar, "field 'mStartTimeoutSeekbar'", SeekBar.class);
        target.mStartTimeoutText = Utils.findRequiredViewAsType(view, R.id.start_text, "field 'mStartTimeoutText'", android.widget.TextView.class);
        target.mBlockTimeoutSeekbar = Utils.findRequiredViewAsType(view, R.id.block_seekbar, "field 'mBlockTimeoutSeekbar'", SeekBar.class);
        target.mBlockTimeoutText = Utils.findRequiredViewAsType(view, R.id.block_text, "field 'mBlockTimeoutText'", android.widget.TextView.class);
        target.mCheckTimeoutSeekbar = Utils.findRequiredViewAsType(view, R.id.check_seekbar, "field 'mCheckTimeoutSeekbar'", SeekBar.class);
        target.mCheckTimeoutText = Utils.findRequiredViewAsType(view, R.id.check_text, "field 'mCheckTimeoutText'", android.widget.TextView.class);
        target.mUnblockTimeoutSeekbar = Utils.findRequiredViewAsType(view, R.id.unblock_seekbar, "field 'mUnblockTimeoutSeekbar'", SeekBar.class);
        target.mUnblockTimeoutText = Utils.findRequiredViewAsType(view, R.id.unblock_text, "field 'mUnblockTimeoutText'", android.widget.TextView.class);

        // The view parameter is reused for the back view, which is kept in back so unbind can
        // remove its listener.
        view = Utils.findRequiredView(view, R.id.back, "method 'onBackClick'");
        back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProximityAdvancedSettingsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.mStartTimeoutSeekbar = null;
        target.mStartTimeoutText = null;
        target.mBlockTimeoutSeekbar = null;
        target.mBlockTimeoutText = null;
        target.mCheckTimeoutSeekbar = null;
        target.mCheckTimeoutText = null;
        target.mUnblockTimeoutSeekbar = null;
        target.mUnblockTimeoutText = null;

        // Removes the listener, which holds the fragment as target, then drops the view reference.
        back.setOnClickListener(null);
        back = null;
    }
}
