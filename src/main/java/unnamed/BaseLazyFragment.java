/*
 * Defers a fragment's data loading until it is first visible, and reports visible, invisible,
 * resume, pause and destroy events only after that load. When the view is created while hidden,
 * loadView wraps what createView returns in a tagged FrameLayout placeholder; when it is visible,
 * onLazyLoad runs at once and must supply the view through setContentView or setContentLayout.
 * setUserVisibleHint later triggers the deferred load, and onStart, onStop and hint changes share
 * visibleNotified so that onVisible and onInvisible alternate. onDestroyView clears dataLoaded so
 * a recreated view loads again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class BaseLazyFragment extends BaseFragment3 {

    protected LayoutInflater inflater;

    private ViewGroup container;

    /**
     * Kept so that a load deferred to setUserVisibleHint gets the same saved state that
     * onCreateView received.
     */
    private Bundle savedState;

    /**
     * Either the placeholder FrameLayout or the view set during onLazyLoad; null makes
     * onCreateView fall back to the superclass view.
     */
    private View rootView;

    protected Activity hostActivity;

    /**
     * 是否已加载数据
     */
    protected boolean dataLoaded = false;

    /**
     * 可见性事件
     */
    private int visibilityHint = -1;

    /**
     * 是否使用根布局
     */
    private boolean useRootLayout = true;

    /**
     * 根布局
     */
    private FrameLayout rootLayout;

    /**
     * True between an onVisible and its matching onInvisible, so neither fires twice in a row.
     */
    private boolean visibleNotified = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        loadView(savedInstanceState);
        return rootView == null?super.onCreateView(inflater, container, savedInstanceState):rootView;
    }

    private void loadView(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;

        // A visibilityHint of -1 means setUserVisibleHint has not been called yet, so the
        // framework hint decides; 1 and 0 record the last explicit hint.
        boolean isVisible = visibilityHint == -1 ? getUserVisibleHint() : visibilityHint == 1;

        if (useRootLayout) {
            if (isVisible && !dataLoaded) {
                // A first creation while visible loads now and relies on onLazyLoad to set the
                // content view.
                onLazyLoad(savedInstanceState);
                dataLoaded = true;
            } else {

                // Hidden or already loaded: an inflater is taken from the host activity when none
                // was passed in.
                LayoutInflater temp = inflater;
                if (temp == null && hostActivity != null) {
                    temp = LayoutInflater.from(hostActivity);
                }
                //不管有没有数据，都填充个空画面
                rootLayout = new FrameLayout(hostActivity);
                // The tag lets getContentView recognise the placeholder and return its first child
                // instead.
                rootLayout.setTag("tag_root_framelayout");
                View contentView = createView(temp, rootLayout);
                if (contentView != null) {
                    rootLayout.addView(contentView);
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                rootLayout.setLayoutParams(params);
                // The new layout has no parent yet, so setContentView stores it as rootView rather
                // than swapping children.
                setContentView(rootLayout);
            }
        } else {
            // Without the root layout, loading happens at creation whatever the visibility.
            onLazyLoad(savedInstanceState);
            dataLoaded = true;
        }
    }

    public View getContentView() {

        // Example: a placeholder holding one content view returns that child, an empty placeholder
        // returns null, and any other root view is returned as it is.
        if (rootView == null) {
            return null;
        }

        if (rootView instanceof FrameLayout && "tag_root_framelayout".equals(rootView.getTag())) {

            if (((FrameLayout) rootView).getChildAt(0) == null) {
                return null;
            } else {
                return ((FrameLayout) rootView).getChildAt(0);
            }
        }

        return rootView;
    }

    protected View getInflatedView() {
        return rootView;
    }

    protected void setContentLayout(int layoutID) {
        // Once the root is attached to a parent, only the placeholder's children are replaced so
        // the fragment's view stays in place; before that, the inflated layout becomes rootView
        // itself.
        if (useRootLayout && getInflatedView() != null && getInflatedView().getParent() != null) {
            //已经添加到了布局
            rootLayout.removeAllViews();
            View rootView = inflater.inflate(layoutID, rootLayout, false);
            rootLayout.addView(rootView);
        } else {
            rootView = inflater.inflate(layoutID, container, false);
        }
    }

    protected void setContentView(View view){
        if(useRootLayout && getInflatedView() != null && getInflatedView().getParent() != null){
            //已经添加到了布局
            rootLayout.removeAllViews();
            rootLayout.addView(view);
        }else{
            this.rootView = view;
        }
    }

    /**
     * Supplies the placeholder's content; returning null leaves the FrameLayout empty.
     */
    protected View createView(LayoutInflater inflater, FrameLayout container) {
        return null;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visibilityHint = isVisibleToUser ? 1 : 0;

        //预加载数据
        if (isVisibleToUser && !dataLoaded && getInflatedView() != null) {
            dataLoaded = true;
            onLazyLoad(savedState);
            onLazyResume();
        }

        // Visibility events fire only after loading and while a view exists.
        if (dataLoaded && getInflatedView() != null) {
            if (isVisibleToUser && !visibleNotified) {
                visibleNotified = true;
                onVisible();
            } else if (!isVisibleToUser && visibleNotified) {
                visibleNotified = false;
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dataLoaded) {
            onLazyResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (dataLoaded) {
            onLazyPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Start and stop raise visibility events only for fragments whose hint says visible, and
        // the flag stops a repeat of an event a hint change already sent.
        if (dataLoaded && !visibleNotified && getUserVisibleHint()) {
            visibleNotified = true;
            onVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataLoaded && visibleNotified && getUserVisibleHint()) {
            visibleNotified = false;
            onInvisible();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach; onAttach sets it again only for Activity contexts.
        hostActivity = null;

        //通过反射清空mChildFragmentManager
        try {
            // Clears the support Fragment's private child manager field by reflection; a missing
            // or inaccessible field is rethrown as an unchecked exception.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    protected void onInvisible() {

    }

    /**
     * 对用户可见时回调
     */
    public void onVisible() {

    }

    /**
     * 懒加载，首次对用户可见时或不使用根布局时执行
     */
    protected void onLazyLoad(Bundle savedInstanceState) {

    }

    public void onLazyResume() {

    }

    protected void onLazyPause() {

    }

    public void onLazyDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        inflater = null;

        // onLazyDestroy runs only if a load happened, and the reset below lets the next
        // onCreateView load again.
        if (dataLoaded) {
            onLazyDestroy();
        }

        dataLoaded = false;
    }
}
