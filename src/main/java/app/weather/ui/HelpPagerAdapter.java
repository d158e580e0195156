/*
 * ViewPager adapter that shows one ImageView per entry of images. Each view is created on demand
 * in instantiateItem and removed in destroyItem. The page key returned to the pager is the
 * ImageView itself, which is why isViewFromObject compares by identity.
 */
package app.weather.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.weatherclock.R;

public class HelpPagerAdapter extends androidx.viewpager.widget.PagerAdapter{

    public Context context;

    public int[] images = {
            R.drawable.help_page_1,
            R.drawable.help_page_2,
            R.drawable.help_page_3,
            R.drawable.help_page_4,
            R.drawable.help_page_5,
            R.drawable.help_page_6,
            R.drawable.help_page_7,
            R.drawable.help_page_8,
            R.drawable.help_page_8,
            R.drawable.help_page_8,
    };

    public HelpPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Page count follows the array length, so adding or removing a drawable changes the number
        // of pages with no other edit.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // position indexes images directly, so the pager must never ask for a position at or
        // beyond getCount.
        imageView.setImageResource(images[position]);
        ((ViewPager) container).addView(imageView, 0);
        return imageView;
    }

    /**
     * The cast holds because instantiateItem only ever returns an ImageView as the page key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }
}
