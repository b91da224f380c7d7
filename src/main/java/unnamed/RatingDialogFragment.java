/*
 * A rating prompt that shows a RatingStarView and ends in one of three ways. Each way is logged
 * with the current star count and the entrance the prompt was opened from. Completing the rating
 * stores a preference flag and opens the market page. The feedback path opens a pre-chat screen,
 * and the close icon records a close time. All three dismiss the dialog. The entrance travels
 * through the arguments as its string value, so it is restored when the fragment is recreated.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.welvozo.R;
import com.welvozo.api.RatingSatrUtils;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.CloseTypeEnum;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.zendesk.ZendeskManager;
import com.welvozo.view.RatingStarView;
import android.support.v4.app.DialogFragment;

public class RatingDialogFragment extends DialogFragment implements View.OnClickListener {

    private RatingStarView ratingStar;
    private ImageView closeView;

    private EntranceEnum entrance;

    public static RatingDialogFragment newInstance(EntranceEnum entrance) {

        RatingDialogFragment fragment = new RatingDialogFragment();
        Bundle args = new Bundle();
        // entrance must be non-null, since its value is read here.
        args.putString("entrance", entrance.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing string falls back to OTHER's value before conversion; without arguments,
            // OTHER is used directly.
            String entranceStr = getArguments()
                    .getString("entrance", EntranceEnum.OTHER.getValue());
            this.entrance = EntranceEnum.getEntrance(entranceStr);
        } else {
            this.entrance = EntranceEnum.OTHER;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside touches cannot close the dialog, so it closes only through the two
        // star callbacks and the close icon.
        setCancelable(false);
        return inflater.inflate(R.layout.fragment_rating_star_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ratingStar = view.findViewById(R.id.rating_star);
        closeView = view.findViewById(R.id.iv_close);

        ratingStar.showHint();
        bindListeners();
    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
        ratingStar.setOnBtnClickListener(new RatingStarView.RatingCallback() {
            @Override
            public void onRatingComplete() {
                //跳转到GP市场
                AnalyticsManger.getInstances()
                        .getAppAttr().gpGuideRatingClose(CloseTypeEnum.ENTER_GP,getRating(), entrance);
                // The flag is stored before the market page is started, and the dialog is
                // dismissed only after that page has been launched.
                PreferenceUtils.putBoolean(getActivity(), "rating_is_show_gp", true);
                UISkipUtils.startAppUpdateGPMarket(getActivity(), true);
                dismiss();
            }

            @Override
            public void onGotoGp() {
                //zendekkit
                AnalyticsManger.getInstances()
                        .getAppAttr().gpGuideRatingClose(CloseTypeEnum.FEEDBACK, getRating(),entrance);

                dismiss();
                // The pre-chat screen is opened with the fragment's context after dismiss() has been
                // called.
                ZendeskManager.getInstances()
                        .startPreChat(getContext(), "Feedback", "Feedback");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            AnalyticsManger.getInstances()
                    .getAppAttr()
                    .gpGuideRatingClose(CloseTypeEnum.CLICK_CLOSE,getRating(), entrance);
            // Only this close path calls saveCloseTimes; the two rating callbacks do not.
            RatingSatrUtils.saveCloseTimes();
            dismiss();
        }
    }

    public int getRating() {
        // Returns 0 until onViewCreated has found the star view, for example if a callback ran
        // before the view existed.
        if (ratingStar != null) {
            return ratingStar.getStars();
        } else {
            return 0;
        }
    }

}
