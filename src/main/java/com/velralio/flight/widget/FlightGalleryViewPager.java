/*
 * Shows a list of image URLs either as one rounded static image or as an endlessly looping,
 * auto-advancing ViewPager with index dots, inside a layout that every setData call inflates
 * afresh. For several images the adapter reports Integer.MAX_VALUE pages and maps each position to
 * an image by modulo. The pager starts on a middle page aligned to image 0, so it can be swiped
 * far in both directions. A main-looper Handler posts a delayed message that advances one page and
 * posts itself again; page changes, drag states and window attach or detach start or clear that
 * message, and the isAutoScroll flag is checked each time it fires. Corner radius is read when
 * each image view is built, so setImageRadius must come before setData to affect those views.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.android.flight.R;
import com.velralio.flight.base.widget.IndexDotsView;
import com.velralio.flight.base.widget.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;

public class FlightGalleryViewPager extends FrameLayout {
    /**
     * The message `what` for the pending auto-advance; every post first removes any queued SCROLL
     * message, so at most one is waiting.
     */
    private static final int SCROLL = 1;
    /**
     * Milliseconds between automatic page advances.
     */
    private static final int DELAY = 3000;
    /**
     * Fraction of the gallery height used as the dots' bottom margin in resizeGalleryViewPager.
     */
    private static final double dosViewRatio = 0.0555555555;

    private ViewPager viewPager;
    private IndexDotsView dotsView;
    private RoundedImageView singleImage;
    /**
     * Null until setData gets more than one image; each such call clears the old handler's message
     * and replaces it.
     */
    private AutoChangeImageHandler handler;
    /**
     * The adapter keeps a strong reference to the same array, so it stays readable while that
     * adapter is set; resetCurrentItemToFirst does nothing once it is cleared.
     */
    private WeakReference<String[]> imgsReference;

    /**
     * Read when the scroll message fires and on attach, so turning it off makes the next queued
     * message do nothing and stop the loop.
     */
    private boolean isAutoScroll = true;
    private int drawableRadius = 0;
    private int mPreloadDrawableResId;
    private OnItemClickListner onItemClickListner;
    private OnCloseBtnClickListner closeBtnClickListner;

    public FlightGalleryViewPager(@NonNull Context context) {
        super(context);
    }

    public FlightGalleryViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightGalleryViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the countdown on reattach, because detaching removed the queued message.
        if (handler != null && isAutoScroll) {
            handler.startPagerScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued message so pages do not keep advancing while the view is off screen.
        if (handler != null) {
            handler.clearPagerScroll();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置图片圆角： 默认矩形图片
     *
     * @param imageBackGroundDrawable :
     */
    public void setImageRadius(int imageBackGroundDrawable) {
        drawableRadius = imageBackGroundDrawable;
    }

    /**
     * 设置图片imageList
     *
     * @param imgs :
     */
    public void setData(String[] imgs) {
        setData(imgs, false);
    }

    /**
     * 设置图片imageList
     *
     * @param imgs :
     */
    public void setData(String[] imgs, boolean showCloseBtn) {

        imgsReference = new WeakReference<>(imgs);
        final GalleryPagerAdapter adapter = new GalleryPagerAdapter(getContext(), imgs);
        // Discards earlier children and inflates a fresh layout, so viewPager, dotsView and
        // singleImage always point into the newest one.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.flight_gallery_view, this, false);
        addView(view);
        viewPager = (ViewPager) view.findViewById(R.id.vp_lounges_view_pager);
        dotsView = (IndexDotsView) view.findViewById(R.id.global_lounge_dot_position);
        singleImage = (RoundedImageView) view.findViewById(R.id.vp_lounges_imageview);
        // A single image skips the pager, the dots setup and the handler entirely.
        if (imgs.length == 1) {
            viewPager.setVisibility(GONE);
            singleImage.setVisibility(VISIBLE);
            singleImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListner != null) {
                        // The single image always reports position 0.
                        onItemClickListner.onItemClick(singleImage, 0);
                    }
                }
            });
            singleImage.setCornerRadius(drawableRadius);
            ImageLoader.getInstance().displayImage(imgs[0], singleImage, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shows the placeholder while the URL loads; an id of 0 or less means none.
                    if (mPreloadDrawableResId > 0) {
                        singleImage.setImageResource(mPreloadDrawableResId);
                    }
                }
            });
        } else {
            // Clears the old handler's pending message before replacing it, so an older loop
            // cannot keep advancing the new pager.
            if (handler != null) {
                handler.clearPagerScroll();
                handler = null;
            }
            // Bound to the main looper, so handleMessage runs on the UI thread and may change the
            // page. The overrides reach the queue through the outer handler field, which refers to
            // this instance once the assignment completes.
            handler = new AutoChangeImageHandler(getContext().getMainLooper()) {
                @Override
                public void startPagerScroll() {
                    handler.removeMessages(SCROLL);
                    handler.sendEmptyMessageDelayed(SCROLL, DELAY);
                }

                @Override
                public void clearPagerScroll() {
                    handler.removeMessages(SCROLL);
                }
            };

            viewPager.setVisibility(VISIBLE);
            viewPager.setAdapter(adapter);
            // % binds before -, so this is the middle page minus its remainder, a multiple of
            // imgs.length showing image 0; with 4 images, 1073741823 - 3 = 1073741820, and
            // 1073741820 % 4 is 0.
            viewPager.setCurrentItem(adapter.getCount() / 2 - adapter.getCount() / 2 % imgs.length);
            viewPager.setOnPageChangeListener(new PagerChangeAdapter());
            // Sets up one dot per image, with the selected dot taken from the starting page (image
            // 0).
            dotsView.initViews(imgs.length, viewPager.getCurrentItem() % imgs.length);
            handler.startPagerScroll();
        }

        if (showCloseBtn) {
            // Looked up after the new layout is added, so it finds the button inside that layout.
            ImageView closeImageView = (ImageView) findViewById(R.id.banner_close_btn);
            closeImageView.setVisibility(VISIBLE);
            closeImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeBtnClickListner != null) {
                        closeBtnClickListner.onClick(v);
                    }
                }
            });
        }
    }

    @Nullable
    public PagerAdapter getAdapter() {
        // Null before the first setData call.
        return viewPager != null ? viewPager.getAdapter() : null;
    }

    public void cancelAutoScroll() {
        // Only clears the flag; the queued message stays, but it neither advances nor posts again
        // when it arrives.
        isAutoScroll = false;
    }

    public void setAutoScroll() {
        isAutoScroll = true;
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    public void resetCurrentItemToFirst() {
        if (imgsReference != null && imgsReference.get() != null && viewPager != null && viewPager.getAdapter() != null) {
            int mid = viewPager.getAdapter().getCount() / 2;
            // Uses the same middle-page calculation as setData to return to image 0, then restarts
            // the countdown when auto-scrolling is on.
            viewPager.setCurrentItem(mid - mid % imgsReference.get().length);

            if (isAutoScroll) {
                handler.startPagerScroll();
            }
        }
    }

    private class PagerChangeAdapter implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the virtual page to a dot index; the dot count was set from imgs.length in
            // setData.
            dotsView.setCurrent(position % dotsView.getCount());
            // Restarts the full delay after every page change, automatic or manual, so a swipe
            // postpones the next advance.
            handler.startPagerScroll();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Pauses auto-advance while the user drags; SETTLING restarts the countdown
                    // once the finger lifts.
                    handler.clearPagerScroll();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    handler.startPagerScroll();
                    break;
                default:
                    break;
            }
        }
    }

    private class GalleryPagerAdapter extends PagerAdapter {
        private Context context;
        private String[] images;

        GalleryPagerAdapter(Context context, String[] images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            // Reports virtually endless pages; positions map to images by modulo, so the pager
            // never reaches an end in normal use.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final RoundedImageView roundedImageView = new RoundedImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            roundedImageView.setLayoutParams(layoutParams);
            roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            roundedImageView.setCornerRadius(drawableRadius);
            // Maps the virtual position to an image; with 3 images, position 1073741824 loads
            // images[1].
            ImageLoader.getInstance().displayImage(images[position % images.length], roundedImageView, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (mPreloadDrawableResId > 0) {
                        roundedImageView.setImageResource(mPreloadDrawableResId);
                    }
                }
            });
            // Added to the container before it is returned as the page key.
            container.addView(roundedImageView);
            roundedImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListner != null) {
                        // Reports the real image index, not the virtual page position.
                        onItemClickListner.onItemClick(roundedImageView, position % images.length);
                    }
                }
            });
            return roundedImageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Subclasses supply startPagerScroll and clearPagerScroll; handleMessage advances one page and
     * then calls startPagerScroll to queue the next step.
     */
    abstract class AutoChangeImageHandler extends Handler implements ChangeImage {
        AutoChangeImageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // With the flag off, the message neither moves the page nor posts again, which ends
            // the loop until startPagerScroll is called again.
            if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0 && isAutoScroll) {
                // The modulo by the page count keeps the next index in range, wrapping to 0 only
                // after the last virtual page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount());
                startPagerScroll();
            }
        }
    }

    interface ChangeImage {
        void startPagerScroll();

        void clearPagerScroll();
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.onItemClickListner = listner;
    }

    /**
     * Read when each image starts loading; 0 or less shows no placeholder.
     */
    public void setPreloadDrawableResId(int preloadDrawableResId) {
        this.mPreloadDrawableResId = preloadDrawableResId;
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListner listener) {
        this.closeBtnClickListner = listener;
    }

    public interface OnItemClickListner {
        void onItemClick(View view, int position);
    }

    public interface OnCloseBtnClickListner {
        void onClick(View view);
    }

    public void resizeGalleryViewPager(@NonNull ViewGroup.LayoutParams layoutParams) {
        // Found only after setData has inflated the layout; before that this method does nothing.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.gallery_main_view);
        if (frameLayout != null) {
            frameLayout.setLayoutParams(layoutParams);

            // 重置dotsview的位置
            IndexDotsView indexDotsView = (IndexDotsView) findViewById(R.id.global_lounge_dot_position);
            // The cast relies on the dots view sitting directly in a FrameLayout.
            FrameLayout.LayoutParams indexDotsviewLayoutParams = (FrameLayout.LayoutParams) indexDotsView.getLayoutParams();
            if (indexDotsviewLayoutParams != null) {
                // 与底部距离
                indexDotsviewLayoutParams.setMargins(0, 0, 0, (int) (layoutParams.height * dosViewRatio));
                indexDotsView.setLayoutParams(indexDotsviewLayoutParams);
            }
        }
    }
}
