/*
 * Application subclass that, when the class loads, turns on vector drawables from resources and
 * registers with SwipeRefreshLayout one shared initializer plus a header factory and a footer
 * factory. On creation it also stores itself in a static field for global access. The static block
 * runs once, at class loading, so these registrations happen before onCreate.
 */
package com.frame.library;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.frame.library.refresh.SwipeRefreshLayout;

import unnamed.ClassicsFooter;
import unnamed.ClassicsHeader;
import unnamed.ColorUtils;
import unnamed.R2;
import unnamed.RefreshFooter;
import unnamed.RefreshFooterCreator;
import unnamed.RefreshHeader;
import unnamed.RefreshHeaderCreator;
import unnamed.RefreshInitializer;
import unnamed.RefreshLayout;

public class FrameApplication extends Application {
    //application全局context对象
    private static FrameApplication instance;

    static {
        //允许从资源中加载Vector图标
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The initializer gets each layout it is applied to and sets its flags. Load-more stays
        // on, but it is not triggered while the content is shorter than the view. Nested scrolling
        // and over-scroll are off. Pure scroll, footer clipping and footer following are on.
        SwipeRefreshLayout.setDefaultRefreshInitializer(new RefreshInitializer() {
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableLoadMoreWhenContentNotFull(false);
                layout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
                layout.setEnableNestedScrolling(false);
                layout.setEnablePureScroll(true);
                layout.setEnableClipFooter(true);
                layout.setEnableLoadMore(true);
                layout.setEnableOverScroll(false);
                layout.setEnableFooterFollow(true);//是否跟随内容变化高度
            }
        });

        SwipeRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each time a header is created, the layout's primary colors are also set from two
                // color resources, resolved with the context passed in.
                layout.setPrimaryColors(ColorUtils.getColor(context, R2.color.color_f4f5f6), ColorUtils.getColor(context, R2.color.color_faa6b8));//全局设置主题颜色
                return new ClassicsHeader(context).setTitleText("SUNBLOOM").setSpinnerStyle(4);//指定为经典Header
            }
        });

        SwipeRefreshLayout.setDefaultRefreshFooterCreator(new RefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer's accent color is the same color resource as the second primary color
                // set in the header factory.
                return new ClassicsFooter(context).setAccentColor(ColorUtils.getColor(context, R2.color.color_faa6b8));//指定为经典Footer
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is set here, not in the static block, because the instance exists only once
        // the system creates it. getInstance returns null until this line has run.
        instance = this;
    }

    public static FrameApplication getInstance() {
        return instance;
    }
}
