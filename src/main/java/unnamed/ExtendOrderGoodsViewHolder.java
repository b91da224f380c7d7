/*
 * Binds one goods row of an order-review form: product image and name, a three-way rating
 * selector, an anonymity toggle, a comment field and a four-column photo grid. The constructor
 * caches the child views, and bindData redraws every control from the ExtendOrderGoodsBean, so the
 * bean holds the state that must survive recycling. The views are public fields, so code outside
 * the holder can reach them.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.library.widget.fonts.SecurityEditText;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.bean.order.ExtendOrderGoodsBean;

public class ExtendOrderGoodsViewHolder extends BaseRecyclerAdapter.BaseViewHolder2<ExtendOrderGoodsBean>{

    private Context context;

    public NetImageView goodsImage;
    public TextView goodsName;
    public ImageView goodIcon;
    public ImageView middleIcon;
    public ImageView badIcon;
    public SecurityEditText commentEdit;
    public RecyclerView photoRecycler;
    public LinearLayout anonymousLayout;
    public FeedbackImageAdapter photoAdapter;
    public ImageView anonymousIcon;

    public ExtendOrderGoodsViewHolder(View v, Context context) {
        super(v);
        this.context = context;
        initViews(v);
    }

    private void initViews(View v) {
        goodsImage = (NetImageView) v.findViewById(R.id.iv_image);
        goodsName = (TextView) v.findViewById(R.id.tv_good_name);
        goodIcon = (ImageView) v.findViewById(R.id.select_good);
        middleIcon = (ImageView) v.findViewById(R.id.select_middle);
        badIcon = (ImageView) v.findViewById(R.id.select_bad);
        commentEdit = (SecurityEditText) v.findViewById(R.id.ed_common);
        photoRecycler = (RecyclerView) v.findViewById(R.id.recycler_view_photo);
        anonymousLayout = (LinearLayout) v.findViewById(R.id.ll_anonymous);
        anonymousIcon = (ImageView) v.findViewById(R.id.iv_anonymous);
    }

    @Override
    public void bindData(ExtendOrderGoodsBean model, int position) {
        super.bindData(model, position);
        goodsImage.loadImage(model.goods_image_default, R.drawable.ic_default_icon);
        goodsName.setText(model.goods_name);
        // All three rating icons are reset to the unselected image first, so a recycled row that
        // showed another score keeps no stale highlight; afterwards at most one is marked.
        goodIcon.setImageResource(R.mipmap.ic_select_normal_icon);
        middleIcon.setImageResource(R.mipmap.ic_select_normal_icon);
        badIcon.setImageResource(R.mipmap.ic_select_normal_icon);

        // Score 1 marks good, 0 middle and -1 bad; any other value leaves all three unselected.
        if (model.score == 1){
            goodIcon.setImageResource(R.mipmap.ic_red_select_icon);
        }else if (model.score == 0){
            middleIcon.setImageResource(R.mipmap.ic_red_select_icon);
        }else if (model.score == -1){
            badIcon.setImageResource(R.mipmap.ic_red_select_icon);
        }

        // Only isanonymous == 1 shows the toggle as selected; 0 or any other value shows it
        // unselected.
        if(model.isanonymous == 1)
            anonymousIcon.setImageResource(R.mipmap.ic_red_select_icon);
        else
            anonymousIcon.setImageResource(R.mipmap.ic_select_normal_icon);

        // An empty or null comment still sets empty text, which clears whatever a recycled row
        // held.
        if (!TextUtils.isEmpty(model.comment)){
            commentEdit.setText(model.comment);
        }else{
            commentEdit.setText("");
        }

        // A fresh FeedbackImageAdapter and a four-column GridLayoutManager are created on every
        // bind, so each row's photo grid does not share an adapter with earlier binds.
        photoAdapter = new FeedbackImageAdapter(context);
        photoRecycler.setAdapter(photoAdapter);
        photoRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        photoAdapter.setData(model.images);
    }
}
