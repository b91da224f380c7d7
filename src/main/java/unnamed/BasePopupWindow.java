/*
 * Wraps an Android PopupWindow around a content view that subclasses inflate. The constructor
 * calls createContentView and binds ButterKnife views on this object. It then builds a focusable
 * PopupWindow with a transparent background and resize soft-input mode, and passes it to
 * initPopupWindow. Both abstract methods run inside this constructor, before any subclass field
 * initializers have run. Every dismissal, whatever its trigger, is reported to the optional
 * DismissCallback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * 下拉框
 */
public abstract class BasePopupWindow {
    private View contentView;
    protected Activity activity;
    private DismissCallback dismissCallback;

    protected PopupWindow popupWindow;

    public BasePopupWindow(Activity activity) {
        this(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Activity activity, int width, int height) {
        this.activity = activity;
        this.contentView = createContentView(LayoutInflater.from(activity));
        ButterKnife.bind(this, contentView);

        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initPopupWindow(popupWindow);
        // Reads dismissCallback only when the popup is dismissed, so a callback set after
        // construction is still used. When it is null, no notification is sent.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissCallback != null) {
                    dismissCallback.onDismissed();
                }
            }
        });

    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void initPopupWindow(PopupWindow popupWindow);

    public View getContentView() {
        return contentView;
    }

    public Activity getActivity() {
        return activity;
    }

    public void showAsDropDown(View anchor) {
        showAsDropDownWithOffset(anchor, 0, 0);
    }

    /**
     * On API 24 and later the height is reset before showing to the distance from the anchor's
     * visible bottom to the bottom of the display. For example, a display 1920 pixels tall with
     * the anchor ending at 300 gives a popup 1620 pixels tall. This replaces the height given to
     * the constructor, and yOff is not subtracted. Older versions keep the constructor's height.
     */
    public void showAsDropDownWithOffset(View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // set height
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Does nothing when the popup is not showing, so repeated calls only dismiss once.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Replaces any click listener the view already has.
     */
    public void bindDismissOnClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
