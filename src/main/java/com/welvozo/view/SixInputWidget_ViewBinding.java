/*
 * Assigns the six code boxes of SixInputWidget from its inflated layout and clears them again on
 * unbind, as ButterKnife's Unbinder.
 */
package com.welvozo.view;

import android.view.View;

import butterknife.Unbinder;

import com.frame.library.widget.fonts.PasswordEditText;
import com.welvozo.R;

import butterknife.internal.Utils;

public class SixInputWidget_ViewBinding implements Unbinder {
    private SixInputWidget target;

    public SixInputWidget_ViewBinding(SixInputWidget target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not a
        // PasswordEditText; the quoted field name is used in that error message.
        target.edtOne = Utils.findRequiredViewAsType(source, R.id.one_edt,"field 'edtOne'", PasswordEditText.class);
        target.edtTwo = Utils.findRequiredViewAsType(source, R.id.two_edt,"field 'edtTwo'", PasswordEditText.class);
        target.edtThree = Utils.findRequiredViewAsType(source, R.id.three_edt,"field 'edtThree'", PasswordEditText.class);
        target.edtFour = Utils.findRequiredViewAsType(source, R.id.four_edt,"field 'edtFour'", PasswordEditText.class);
        target.edtFive = Utils.findRequiredViewAsType(source, R.id.five_edt,"field 'edtFive'", PasswordEditText.class);
        target.edtSix = Utils.findRequiredViewAsType(source, R.id.six_edt,"field 'edtSix'", PasswordEditText.class);
    }


    @Override
    public void unbind() {
        SixInputWidget target = this.target;
        // unbind works once: it drops the target first, so a second call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the six fields so that the widget no longer holds references to the box views.
        target.edtOne = null;
        target.edtTwo = null;
        target.edtThree = null;
        target.edtFour = null;
        target.edtFive = null;
        target.edtSix = null;
    }
}
