/*
 * Builds a share item from a logo and a title that are read from XML attributes and shown through
 * share_item_layout.
 */
package com.welvozo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvozo.R;

public class ShareItemView extends LinearLayout {

    private ImageView logoView;
    private TextView textView;

    public ShareItemView(Context context) {
        this(context, null);
    }

    public ShareItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the share_attr styleable by index: 1 is the title, and 0 is the logo resource,
        // which falls back to R.mipmap.ic_launcher when unset. The TypedArray is recycled once
        // both values have been copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.share_attr);
        String title = a.getString(1);
        int logoRes = a.getResourceId(0, R.mipmap.ic_launcher);
        a.recycle();

        setOrientation(VERTICAL);
        inflate(context, R.layout.share_item_layout, this);

        logoView = (ImageView) findViewById(R.id.share_logo_iv);
        textView = (TextView) findViewById(R.id.share_text_tv);

        logoView.setImageResource(logoRes);
        // With no title attribute, title is null and the TextView shows empty text.
        textView.setText(title);
    }

}
