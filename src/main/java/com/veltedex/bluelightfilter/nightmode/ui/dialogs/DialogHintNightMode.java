/*
 * Shows a three-page hint dialog, with a row of three dots marking the current page. After
 * onViewCreated binds the views, setupViewPager installs the adapter and a page listener. Swipes,
 * the left and right buttons, and the initial setup all end in updateDots, which repaints the dots
 * from the pager's current item. The arrow buttons wrap around at either end, and close dismisses
 * the dialog.
 */
package com.veltedex.bluelightfilter.nightmode.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;
import adapter.NightModeHintAdapter;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.ArrayList;
import java.util.List;

public class DialogHintNightMode extends BaseDialogFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dot_1)
    ImageView dot1;
    @BindView(R.id.dot_2)
    ImageView dot2;
    @BindView(R.id.dot_3)
    ImageView dot3;

    /**
     * new instance.
     *
     * @return return this fragment.
     */
    public static DialogHintNightMode newInstance() {
        return new DialogHintNightMode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_night_mode_hint, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must follow bind, since setup reads viewPager and the dot fields.
        setupViewPager();
    }

    private void setupViewPager() {
        try {
            // Three entries, which must stay in step with the three dots and the wrap bound of 2
            // in onLeft and onRight.
            List<Integer> imageResList = new ArrayList<>();
            imageResList.add(0);
            imageResList.add(1);
            imageResList.add(2);
            NightModeHintAdapter adapter = new NightModeHintAdapter(getContext(), imageResList);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            // Paints the dots for page 0 now, because the listener added below only reports later
            // page changes.
            updateDots();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the dots in step with swipes as well as button presses.
                    updateDots();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDots() {
        Context context = getContext();
        // getContext() is null once the dialog is detached; returning here avoids loading
        // drawables without one.
        if (context == null) {
            return;
        }
        int item = viewPager.getCurrentItem();
        // Each dot compares its own index with the current item, so item 1 makes dot2 active and
        // leaves dot1 and dot3 inactive.
        dot1.setImageDrawable(context.getDrawable(item == 0 ? R.drawable.hint_dot_active : R.drawable.hint_dot_inactive));
        dot2.setImageDrawable(context.getDrawable(item == 1 ? R.drawable.hint_dot_active : R.drawable.hint_dot_inactive));
        dot3.setImageDrawable(context.getDrawable(item == 2 ? R.drawable.hint_dot_active : R.drawable.hint_dot_inactive));
    }

    @OnClick(R.id.close)
    public void close() {
        if (!isReady()) {
            return;
        }

        dismiss();
    }

    @OnClick(R.id.left)
    public void onLeft() {
        if (!isReady()) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        // Wraps backwards: page 0 goes to 2, otherwise one step back, for example 2 to 1.
        if (currentItem == 0) {
            currentItem = 2;
        } else {
            currentItem--;
        }
        viewPager.setCurrentItem(currentItem);
        updateDots();
    }

    @OnClick(R.id.right)
    public void onRight() {
        if (!isReady()) {
            return;
        }

        int currentItem = viewPager.getCurrentItem();
        // Wraps forward: page 2 returns to 0, otherwise 0 goes to 1 and 1 to 2.
        if (currentItem == 2) {
            currentItem = 0;
        } else {
            currentItem++;
        }
        viewPager.setCurrentItem(currentItem);
        updateDots();
    }


}
