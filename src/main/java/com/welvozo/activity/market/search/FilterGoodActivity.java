/*
 * Filter screen for a goods search. It reads the current category ids, the imported choice and the
 * price range from intent extras "DATA" to "DATA4", and shows them in the views. It lets the user
 * toggle the cross-border row, clear the choices or apply them. Applying reads both price fields
 * and packs everything into a FilterParamsBean. The bean is posted as an event with code 220 and
 * also returned as the activity result under "DATA", and then the screen closes. The row's
 * highlighted look always goes with the value IMPORTED_FALSE, both on opening and after a toggle.
 */
package com.welvozo.activity.market.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;
import com.welvozo.bean.FilterParamsBean;
import com.welvozo.constants.ImportedEnum;

import unnamed.ColorUtils;

public class FilterGoodActivity extends ToolbarActivity {

    @BindView(R.id.ed_low_price)
    EditText ed_low_price; //最低价格

    @BindView(R.id.ed_highest_price)
    EditText ed_highest_price; //最高价格

    @BindView(R.id.rl_no_cross_border)
    RelativeLayout rl_no_cross_border;  // 是否跨境 跨境 (no) 非跨境(yes)

    @BindView(R.id.tv_no_cross_border)
    TextView tv_no_cross_border;


    @BindView(R.id.iv_no_cross_border)
    ImageView iv_no_cross_border;

    /**
     * Passed through unchanged from the intent into the result. Nothing on this screen edits it,
     * and reset leaves it as it is.
     */
    String gcIds; //商品分类
    /**
     * Tri-state: NORMAL means no choice yet. The toggle moves it to FALSE (highlighted) or back to
     * TURE (plain).
     */
    private ImportedEnum importedEnum = ImportedEnum.IMPORTED_NORMAL;
    private String fromPrice; //最低价
    private String toPrice; //最高价

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter_layout;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar.setCenterTitle(R.string.btn_filter);
        titleBar.setBarNavIcon(R.mipmap.filter_back_icon);
        gcIds = getIntent().getStringExtra("DATA");
        // If the caller sent no "DATA2" extra, this falls back to the value of IMPORTED_NORMAL, so
        // the row starts in its plain look.
        importedEnum = ImportedEnum.getImported(getIntent().getIntExtra("DATA2",ImportedEnum.IMPORTED_NORMAL.getValue()));
        fromPrice = getIntent().getStringExtra("DATA3");
        toPrice = getIntent().getStringExtra("DATA4");
        logger.d("gc_ids: " + gcIds + ", importedEnum: "+ importedEnum + ", from_price: "+ fromPrice +", to_price: "+ toPrice);
        updateViews();
    }


    private void updateViews() {
        // Only IMPORTED_FALSE gets the highlighted look. Both NORMAL and TURE show the plain
        // background, dark text and a hidden check icon.
        if (importedEnum == ImportedEnum.IMPORTED_FALSE){
            rl_no_cross_border.setBackgroundResource(R.drawable.filter_source_type_bg);
            tv_no_cross_border.setTextColor(getResources().getColor(R.color.color_dc2828));
            iv_no_cross_border.setVisibility(View.VISIBLE);
        } else {
            rl_no_cross_border.setBackgroundResource(R.drawable.filter_edit_bg);
            tv_no_cross_border.setTextColor(getResources().getColor(R.color.color_0a0a0a));
            iv_no_cross_border.setVisibility(View.GONE);
        }
        // A null or empty price leaves the edit field as the layout defines it, rather than
        // writing an empty string into it.
        if (!TextUtils.isEmpty(fromPrice)) {
            ed_low_price.setText(fromPrice);
        }
        if (!TextUtils.isEmpty(toPrice)) {
            ed_highest_price.setText(toPrice);
        }

    }


    @OnClick({R.id.tv_reset_btn, R.id.tv_filter_btn,R.id.rl_no_cross_border})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_btn:
                resetFilter();
                break;
            case R.id.tv_filter_btn:
                // Prices are re-read from the fields at submit time and trimmed. They can be empty
                // strings when a field was left blank.
                fromPrice = ed_low_price.getText().toString().trim();
                toPrice = ed_highest_price.getText().toString().trim();

                FilterParamsBean paramsBean = new FilterParamsBean();
                paramsBean.is_imported = importedEnum.getValue();
                // Always sent as -1. This screen offers no control for it.
                paramsBean.drop_shipping = -1;
                paramsBean.gc_ids = gcIds;
                paramsBean.from_price = fromPrice;
                paramsBean.to_price = toPrice;

                // The bean travels two ways: as an event with code 220, and as the activity result
                // that GoodsSearchFragment reads under "DATA" for its request code 1001.
                postEvent(paramsBean, 220);
                Intent intent = new Intent();
                intent.putExtra("DATA", paramsBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.rl_no_cross_border:
                // NORMAL is first promoted to TURE, so the first tap on an untouched row falls
                // into the TURE case. Trace: NORMAL → TURE → highlighted, stored as FALSE. The
                // next tap turns FALSE back to plain, stored as TURE.
                if (importedEnum == ImportedEnum.IMPORTED_NORMAL){
                    importedEnum = ImportedEnum.IMPORTED_TURE;
                }
                switch (importedEnum){
                    case IMPORTED_TURE:
                        rl_no_cross_border.setBackgroundResource(R.drawable.filter_source_type_bg);
                        tv_no_cross_border.setTextColor(ColorUtils.getColor(this,R.color.color_dc2828));
                        iv_no_cross_border.setVisibility(View.VISIBLE);
                        importedEnum = ImportedEnum.IMPORTED_FALSE;
                        break;
                    case IMPORTED_FALSE:
                        rl_no_cross_border.setBackgroundResource(R.drawable.filter_edit_bg);
                        tv_no_cross_border.setTextColor(ColorUtils.getColor(this,R.color.color_0a0a0a));
                        iv_no_cross_border.setVisibility(View.GONE);
                        importedEnum = ImportedEnum.IMPORTED_TURE;
                        break;

                }
                break;
        }
    }


    /**
     * Clears the prices and the imported choice back to NORMAL and restores the plain row look. It
     * does not finish the screen, and gcIds is kept.
     */
    private void resetFilter() {
        fromPrice = "";
        toPrice = "";
        importedEnum = ImportedEnum.IMPORTED_NORMAL;
        ed_low_price.getText().clear();
        ed_highest_price.getText().clear();
        rl_no_cross_border.setBackgroundResource(R.drawable.filter_edit_bg);
        tv_no_cross_border.setTextColor(getResources().getColor(R.color.color_0a0a0a));
        iv_no_cross_border.setVisibility(View.GONE);

    }
}
