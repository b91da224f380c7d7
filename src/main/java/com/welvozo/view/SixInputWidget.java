/*
 * Hosts six PasswordEditText boxes and lets a PasswordInputController manage them as one code. The
 * widget registers itself as the controller's CodeListener and relays onComplete and onDelete to
 * the listener set with setOnSixInputListener, hiding the keyboard on completion. clearInput,
 * resetFocus and getInputValue pass through to the controller.
 */
package com.welvozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.frame.library.widget.fonts.PasswordEditText;
import com.welvozo.R;

import unnamed.KeyboardUtils;
import unnamed.PasswordInputController;

public class SixInputWidget extends LinearLayout implements PasswordInputController.CodeListener {

    @BindView(R.id.one_edt)
    PasswordEditText edtOne;
    @BindView(R.id.two_edt)
    PasswordEditText edtTwo;
    @BindView(R.id.three_edt)
    PasswordEditText edtThree;
    @BindView(R.id.four_edt)
    PasswordEditText edtFour;
    @BindView(R.id.five_edt)
    PasswordEditText edtFive;
    @BindView(R.id.six_edt)
    PasswordEditText edtSix;

    private PasswordInputController inputController;
    /**
     * May stay null; onComplete and onDelete check it before forwarding.
     */
    private PasswordInputController.CodeListener listener;

    public SixInputWidget(Context context) {
        super(context);

        initView();
    }

    public SixInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public SixInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_six_input_view, this);
        // ButterKnife fills the six fields here through SixInputWidget_ViewBinding, so this call
        // must run before the fields are handed to the controller.
        ButterKnife.bind(this, this);

        inputController = new PasswordInputController();
        inputController.addEditText(edtOne);
        inputController.addEditText(edtTwo);
        inputController.addEditText(edtThree);
        inputController.addEditText(edtFour);
        inputController.addEditText(edtFive);
        inputController.addEditText(edtSix);
        inputController.setupListeners();
        inputController.setListener(this);
    }


    public void clearInput() {
        inputController.focusItem(0);
        inputController.clearFrom(-1);
    }

    public void setOnSixInputListener(PasswordInputController.CodeListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the keyboard before forwarding, even when no listener is set.
     */
    @Override
    public void onComplete(String value) {
        KeyboardUtils.hideKeyboard(edtSix,getContext());
        if(listener != null) {
            listener.onComplete(value);
        }
    }

    @Override
    public void onDelete() {
        if(listener != null) {
            listener.onDelete();
        }
    }

    public String getInputValue() {
        return inputController.getCode();
    }

    /**
     * Clears the code, then makes the first box focusable in both touch and non-touch modes and
     * gives it focus.
     */
    public void resetFocus() {
        clearInput();
        edtOne.setFocusable(true);
        edtOne.setFocusableInTouchMode(true);
        edtOne.requestFocus();
        edtOne.findFocus();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(edtSix,getContext());
    }
}
