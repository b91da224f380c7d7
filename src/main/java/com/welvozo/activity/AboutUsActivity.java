/*
 * Sets the title and the version line when the view is built, then routes taps on the three link
 * rows through one shared listener that branches on the tapped view's id.
 */
package com.welvozo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.DeviceInfoUtils;

/**
 * About the app: its name and version, and links to the shop's Facebook page, terms and privacy
 * policy.
 */
public class AboutUsActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us_page;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.about_title);
        TextView version = findViewById(R.id.about_version);
        // The installed version name is placed into a formatted string resource.
        version.setText(getString(R.string.about_version, DeviceInfoUtils.getVersionName(this)));

        // One listener serves all three rows; a view whose id is not in the switch does nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.about_facebook:
                        UISkipUtils.openFaceBookPage(context);
                        break;
                    case R.id.about_terms:
                        // Terms and privacy both go through gotoWeb with a title from string
                        // resources; only the title and address differ.
                        UISkipUtils.gotoWeb(context, getString(R.string.teams_conditions_title_2), "https://www.storefront.example/Terms_and_%20Conditions.html");
                        break;
                    case R.id.about_privacy:
                        UISkipUtils.gotoWeb(context, getString(R.string.privacy_policy_title), "https://www.storefront.example/privacy_policy.html");
                        break;
                }
            }
        };
        findViewById(R.id.about_facebook).setOnClickListener(clickListener);
        findViewById(R.id.about_terms).setOnClickListener(clickListener);
        findViewById(R.id.about_privacy).setOnClickListener(clickListener);
    }
}
