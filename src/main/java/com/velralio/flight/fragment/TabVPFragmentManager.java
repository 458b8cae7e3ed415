/*
 * Shows a bottom panel of tabbed fragments. It reveals a root overlay, sizes the content area to
 * two thirds of the screen height, attaches a ViewPager adapter and slides the content in. When
 * the overlay is tapped, it slides the content back out and then hides the overlay. One shared
 * instance hands all animation to the TabViewAnimManager singleton, whose cached animators stay
 * tied to the first content view they were built for until clear() is called, so clear() belongs
 * between uses with different views.
 */
package com.velralio.flight.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableLayout;

import java.util.List;

public class TabVPFragmentManager {

    /**
     * Holder idiom: the instance is built when the holder class is first loaded, which happens on
     * the first call here.
     */
    public static TabVPFragmentManager getInstance() {
        return TabVPFragmentManagerHolder.ourInstance;
    }

    private static class TabVPFragmentManagerHolder {
        static final TabVPFragmentManager ourInstance = new TabVPFragmentManager();
    }

    private TabVPFragmentManager() {
    }

    private void initView(final View rootView, final View contentView, TableLayout tlMain, FragmentManager fragmentManager, Context context, final ViewPager vpMain,
                          List<String> titleList, List<Fragment> fragmentList, int currentItem) {
        rootView.setVisibility(View.VISIBLE);

        // Tabs are hidden only when there is exactly one title; an empty list still shows them.
        if (titleList.size() == 1){
            tlMain.setVisibility(View.GONE);
        } else {
            tlMain.setVisibility(View.VISIBLE);
        }

        final int androidScreenHeight = getAndroidScreenProperty(context);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Integer math: a 1920-pixel screen gives 1920 * 2 / 3 = 1280 pixels. The same value is
        // the slide distance the animators use, so the panel moves by exactly its own height.
        layoutParams.height = androidScreenHeight * 2 / 3;
        contentView.setLayoutParams(layoutParams);

        TabFragmentStatePagerAdapter tabFgmStatePagerAdapter = new TabFragmentStatePagerAdapter(fragmentManager, titleList, fragmentList);
        vpMain.setAdapter(tabFgmStatePagerAdapter);
        // An index past the end of the list is ignored, and the pager keeps its adapter's default
        // item.
        if (currentItem < fragmentList.size()) {
            vpMain.setCurrentItem(currentItem);
        }
    }

    public void initAndShowLayout(final View rootView, final View contentView, TableLayout tlMain, FragmentManager fragmentManager, Context context, final ViewPager vpMain,
                                  final List<String> titleList, List<Fragment> fragmentList, int currentItem) {
        // Any null argument makes the call return silently with nothing shown; currentItem is an
        // int and is not part of the check.
        if (checkOneIsNull(rootView, contentView, tlMain, fragmentManager, context, vpMain, titleList, fragmentList)) {
            return;
        }
        initView(rootView, contentView, tlMain, fragmentManager, context, vpMain, titleList, fragmentList, currentItem);
        final int androidScreenHeight = getAndroidScreenProperty(context);
        // Despite the variable name, this animator runs translationY from height*2/3 to 0,
        // bringing the content into place; startAnimator skips it if an animation is already
        // running.
        ObjectAnimator upAnimator = TabViewAnimManager.getInstance().getDownAnimator(contentView, androidScreenHeight * 2 / 3);
        TabViewAnimManager.getInstance().startAnimator(upAnimator);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the reverse move, 0 to height*2/3; the overlay is hidden only after it
                // ends, so the content stays visible while sliding.
                ObjectAnimator downAnimator = TabViewAnimManager.getInstance().getUpAnimator(contentView, androidScreenHeight * 2 / 3);
                downAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rootView.setVisibility(View.GONE);
                        // The cached animator is reused on every tap, so without this removal each
                        // tap would leave another listener that hides rootView again.
                        animation.removeListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {


                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {


                    }
                });
                TabViewAnimManager.getInstance().startAnimator(downAnimator);
            }
        });
    }


    /**
     * Returns true at the first null found; an empty argument list yields false.
     */
    private boolean checkOneIsNull(Object ...objects) {
        boolean isNull = false;
        for (Object object : objects) {
            if (object == null) {
                isNull = true;
                break;
            }
        }
        return isNull;
    }


    /**
     * Reads the default display's height in pixels on every call; the value is not cached.
     */
    public int getAndroidScreenProperty(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int screenHeight = dm.heightPixels; // 屏幕高（像素）
        return screenHeight;
    }
    /**
     * Drops the cached animators so the next show builds new ones for whatever view is passed.
     */
    public void clear(){
        TabViewAnimManager.getInstance().clear();
    }
}
