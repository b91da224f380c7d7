/*
 * Shows a title-less, non-cancelable popup with a transparent window background and two actions.
 * The close icon only dismisses it. The coupon button logs an analytics click, opens the coupon
 * screen and then dismisses. No data is passed in, so newInstance sets just an empty arguments
 * bundle.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;

/**
 * Desc: 登录后第一次领取成功优惠券弹窗DialogFragment
 */
public class FirstLoginSuccessDialogFragment extends DialogFragment implements View.OnClickListener {
    public FirstLoginSuccessDialogFragment() {
        super();
    }

    public static FirstLoginSuccessDialogFragment newInstance() {
        FirstLoginSuccessDialogFragment fragmentDialog = new FirstLoginSuccessDialogFragment();
        Bundle bundle = new Bundle();
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why this
        // runs in onCreateView rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        if (window != null){
            //设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_first_login_suceess, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView contendIv = (ImageView) view.findViewById(R.id.iv_close_iv);
        TextView registerTv = (TextView) view.findViewById(R.id.tv_see_my_coupon);
        contendIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close_iv:
                dismiss();
                break;
            case R.id.tv_see_my_coupon:
                AnalyticsManger.getInstances().getXmSpreadItem().firstStartRegisyterDialogClick();
                // The click is logged before navigating, and the dialog is closed only after the
                // coupon screen has been requested.
                UISkipUtils.gotoCouponActivity(getActivity());
                dismiss();
                break;
        }
    }
}
