/*
 * A ViewPager adapter that shows one full-size, centre-cropped image per entry of images, loaded
 * through Glide. Each page is a fresh ImageView, and that view is also the page's key. Callers set
 * context and images directly before the pager asks for pages.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/** Image pages of the splash carousel (SplashActivity.carouselPager). */
public final class CarouselAdapter extends PagerAdapter {
    public Context context;
    public List images;

    @Override
    public final int getCount() {
        // A null list counts as zero pages, so the pager can be attached before images is set.
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each list entry is handed to Glide as-is, so it may be any model Glide can load.
        Glide.with(this.context).load(this.images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added. Views are not reused, so the next visit to
        // this position builds a new one.
        container.removeView((View) object);
    }
}
