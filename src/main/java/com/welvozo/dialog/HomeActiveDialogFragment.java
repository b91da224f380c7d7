/*
 * Shows a home popup advert as a borderless dialog. newInstance stores the popup in the arguments
 * under "DATA", and onViewCreated reads it back and loads its image. When the image is tapped,
 * onViewClicked passes the popup's link type and link address to UISkipUtils. Every click
 * dismisses the dialog.
 */
package com.welvozo.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.frame.library.widget.imgv.RoundImageView;
import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.bean.market.HomePopupInfo;

/**
 * The home popup advert: shows the popup image; tapping it opens the advert's link (topic, goods or
 * web page, by its link type) and closes the popup, the close mark only closes it.
 */
public class HomeActiveDialogFragment extends DialogFragment {

    RoundImageView mImageView;

    private HomePopupInfo popupInfo;

    public static HomeActiveDialogFragment newInstance(HomePopupInfo info) {
        HomeActiveDialogFragment fragment = new HomeActiveDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content is inflated and the dialog is
        // shown. The transparent window background removes the default dialog backdrop around the
        // image.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_home_active, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            popupInfo = getArguments().getParcelable("DATA");
        }
        if (popupInfo != null) {
            mImageView.loadImage(popupInfo.getPopup_url());
        }
    }

    void onViewClicked(View v) {
        // Nothing opens when no popup was read or when another view is clicked, but the dialog is
        // still dismissed. dismissAllowingStateLoss does not throw if the state was already saved.
        if (v.getId() == R.id.image_view && popupInfo != null) {
            UISkipUtils.startPopupActiveValueUI(getContext(), popupInfo.getLink_type(), popupInfo.getLink_url());
        }
        dismissAllowingStateLoss();
    }
}
