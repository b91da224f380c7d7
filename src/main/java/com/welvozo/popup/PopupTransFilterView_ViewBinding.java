/*
 * Finds the flow layout and the two edit texts in the source view, checks their types and stores
 * them in PopupTransFilterView's fields. unbind nulls those fields and may be called only once.
 */
package com.welvozo.popup;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.welvozo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class PopupTransFilterView_ViewBinding implements Unbinder {
    private PopupTransFilterView target;

    public PopupTransFilterView_ViewBinding(PopupTransFilterView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // text names the field in that error.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.popup_recycler_view, "field 'mFlowLayout'", TagFlowLayout.class);
        target.edtLowest = Utils.findRequiredViewAsType(source, R.id.lowest_edt, "field 'edtLowest'", EditText.class);
        target.edtHighest = Utils.findRequiredViewAsType(source, R.id.highest_edt, "field 'edtHighest'", EditText.class);
    }

    @Override
    public void unbind() {
        PopupTransFilterView target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setTypes and the enter click would find null fields, so neither may run
        // after unbind.
        target.mFlowLayout = null;
        target.edtLowest = null;
        target.edtHighest = null;
    }
}
