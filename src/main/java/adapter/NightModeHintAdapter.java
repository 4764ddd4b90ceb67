package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.List;

/**
 * Pager whose page count is the size of pages. Each entry picks a page by its value, not by
 * its position, so duplicate values show the same page twice.
 */
public class NightModeHintAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> pages;

    public NightModeHintAdapter(Context context, List<Integer> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int page = pages.get(position);
        // Fallback layout for unknown page indices
        ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.payment_card_item, container, false);

        // Values other than 0, 1 and 2 keep the payment_card_item layout. Each layout root must be
        // a ViewGroup, or the cast throws.
        switch (page) {
            case 0:
                layout = (ViewGroup)inflater.inflate(R.layout.night_mode_hint_page_1, container, false);
                break;
            case 1:
                layout = (ViewGroup)inflater.inflate(R.layout.night_mode_hint_page_2, container, false);
                break;
            case 2:
                layout = (ViewGroup)inflater.inflate(R.layout.night_mode_hint_page_3, container, false);
                break;
        }

        // Inflated with attachToRoot false, so the adapter attaches the view itself. The view is
        // also the page key that destroyItem removes and isViewFromObject compares by identity.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view ==  object;
    }
}
