/*
 * Lays out one labelled row from common_item_layout: a description label, an optional content
 * text, a right-hand edit field, a chevron icon and a divider line. The three-argument constructor
 * inflates the layout, reads the styled attributes, then looks the children up in initViews, so
 * every setter relies on those child references being filled. The edit field starts disabled and
 * only takes input after setRightEDFocus(true). The content text, hint field and chevron keep the
 * visibility the layout gives them until their setter makes them visible.
 */
package com.welvozo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.frame.library.widget.fonts.SuperEditText;
import com.welvozo.R;

public class CommonItemView extends RelativeLayout {
    private ImageView productFlagIv;
    private TextView productDescTv;
    private TextView productContentTv;
    private ImageView chevronRightIv;
    private SuperEditText productRightEt;
    private View productViewLine;
    /**
     * Read from the styled attributes before initViews runs, then copied into the description
     * label there.
     */
    private String descText;
    private TextView pcTv;
    private TextView moneyFlagTv;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.common_item_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.item_attr);
        // index 1: description text, index 0: background resource
        descText = typedArray.getString(1);
        // -1 marks that no background attribute was given; the view then keeps the background it
        // already has.
        int backgroundRes = typedArray.getResourceId(0,-1);
        typedArray.recycle();

        if(backgroundRes!=-1){
            setBackgroundResource(backgroundRes);
        }
        // Must follow inflate, because the lookups below search the children that inflate just
        // added to this view.
        initViews();
    }

    private void initViews() {
        productFlagIv = (ImageView) findViewById(R.id.product_flag_iv);
        productDescTv = (TextView) findViewById(R.id.product_desc_tv);
        productContentTv = (TextView) findViewById(R.id.product_content_tv);
        chevronRightIv = (ImageView) findViewById(R.id.chevron_right_iv);
        productRightEt = (SuperEditText) findViewById(R.id.product_right_et);
        productViewLine = findViewById(R.id.product_view_line);
        pcTv = (TextView) findViewById(R.id.pc_tv);
        moneyFlagTv=(TextView)findViewById(R.id.money_flag_tv);

        productDescTv.setText(descText);
        // Disabled here so the row shows a read-only value until setRightEDFocus enables it.
        productRightEt.setEnabled(false);

    }


    public void setProductRightEtTextColor(int color){
        productRightEt.setTextColor(color);
    }
    public void setProductContentColor(int color){
        productContentTv.setTextColor(color);
    }

    public void setProductContent(String text) {
        productContentTv.setVisibility(VISIBLE);
        productContentTv.setText(text);
    }

    public void setDescText(String text){
        // The text goes through Html.fromHtml, so markup such as bold tags is rendered rather than
        // shown; the constructor's attribute text is set plain.
        productDescTv.setText(Html.fromHtml(text));
    }

    public void setContentHint(String hint){
        productRightEt.setVisibility(VISIBLE);
        productRightEt.setHint(hint);
    }

    public void setChevronRightIcon(int drawableResourceId){
        chevronRightIv.setVisibility(VISIBLE);
        chevronRightIv.setImageResource(drawableResourceId);
    }

    public void hideViewLine(){
        productViewLine.setVisibility(GONE);
    }

    public void setViewLineVisible(boolean visible){
        productViewLine.setVisibility(visible?VISIBLE:GONE);
    }

    public String getProductRightText(){
        // Leading and trailing whitespace is dropped, so a field holding only spaces returns an
        // empty string.
        return productRightEt.getText().toString().trim();
    }

    public void hideChevronRight(){
        // INVISIBLE keeps the icon's space in the row, unlike hideViewLine, which uses GONE and
        // frees the space.
        chevronRightIv.setVisibility(INVISIBLE);
    }

    public void setRightEDFocus(boolean focus) {
        // Focus is cleared before the enabled state changes and requested again last, so the field
        // goes through a fresh focus change after its new state is set.
        productRightEt.clearFocus();
        productRightEt.setEnabled(focus);
        String text =  productRightEt.getText().toString().trim();
        if(!TextUtils.isEmpty(text)){
            // The cursor goes to the trimmed text's length, so for "120" it lands at 3, after the
            // last digit. Empty text skips this step.
            productRightEt.setSelection(text.length());
        }

        productRightEt.requestFocus();
    }
    public EditText getProductRightEt() {
        return productRightEt;
    }
    public TextView getPcTv(){
        return pcTv;
    }
    public TextView getMoneyFlagTv(){
        return moneyFlagTv;
    }

    public TextView getProductContentTv() {
        return productContentTv;
    }

    public TextView getProductDescTv() {
        return productDescTv;
    }

}
