/*
 * Supplies the pages of a ViewPager of proximity hints. getCount reports the list size,
 * instantiateItem inflates the layout chosen by the list value at a position and adds it to the
 * container, and destroyItem removes that view again. The inflated view itself serves as the page
 * key, so all three page methods and isViewFromObject depend on that shared identity.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.veltedex.bluelightfilter.nightmode.R;

import java.util.List;

/**
 * Pager whose page count is the size of pages. Each entry's value chooses the page. A value
 * may repeat, which shows the same page again.
 */
public class ProximityHintAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> pages;

    public ProximityHintAdapter(Context context, List<Integer> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Throws IndexOutOfBoundsException unless position is below pages.size(), which is the
        // bound getCount reports.
        int page = pages.get(position);
        // Fallback layout for unknown page indices
        ViewGroup layout = (ViewGroup)inflater.inflate(R.layout.payment_card_item, container, false);

        // Values 0 to 4 select hint pages 1 to 5. For example, the list [2, 7] shows page 3 at
        // position 0, and at position 1 no case matches, so the fallback view is shown.
        switch (page) {
            case 0:
                layout = (ViewGroup)inflater.inflate(R.layout.proximity_hint_page_1, container, false);
                break;
            case 1:
                layout = (ViewGroup)inflater.inflate(R.layout.proximity_hint_page_2, container, false);
                break;
            case 2:
                layout = (ViewGroup)inflater.inflate(R.layout.proximity_hint_page_3, container, false);
                break;
            case 3:
                layout = (ViewGroup)inflater.inflate(R.layout.proximity_hint_page_4, container, false);
                break;
            case 4:
                layout = (ViewGroup)inflater.inflate(R.layout.proximity_hint_page_5, container, false);
                break;
        }

        // Inflation used attachToRoot false, so the view must be added here by hand; returning it
        // makes the view the key for this page.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the inflated view as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because the key object and the page view are the same
        // instance.
        return view ==  object;
    }
}
