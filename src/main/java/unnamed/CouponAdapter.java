/*
 * Binds Coupon items into CouponListHolder rows and passes row taps on to a CouponActionListener.
 * The constructor fixes mode and type. Mode 0 binds each coupon for use, any other mode binds it
 * for selection, and type goes to the holder in both cases. Expanding a coupon is handled here by
 * flipping its expand flag and rebinding that row. Collecting and selecting are left to the
 * listener set through setListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.welvozo.R;
import com.welvozo.adapter.coupon.CouponListHolder;
import com.welvozo.bean.coupon.Coupon;

public class CouponAdapter extends BaseRecyclerAdapter {

    private CouponActionListener listener;

    /**
     * Only 0 is treated specially; every other value picks the selection binding.
     */
    private int mode = 0;
    private int type;

    public CouponAdapter(Context context, int mode, int type) {
        super(context);
        this.mode = mode;
        this.type = type;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListHolder(inflater.inflate(R.layout.coupon_list_item_layout,
                parent, false), context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of the shared pool
        // while the flag is set.
        holder.setIsRecyclable(false);
        final Coupon coupon = (Coupon) getItem(position);
        CouponListHolder couponHolder = (CouponListHolder) holder;
        if (mode == 0) {  //使用模式
            couponHolder.bindWithUsage(coupon, position, type);
        } else {  //选择模式
            couponHolder.bindWithSelect(coupon, position, type);
        }
        ((CouponListHolder) holder).tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //优惠券点击事件
                if (listener == null) {
                    return;
                }
                listener.onCollect(v, coupon, position);
            }
        });
        ((CouponListHolder) holder).iv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow and the detail text share this toggle. It flips the coupon's own
                // expand flag, then rebinds the row with the "coupon" payload so the holder
                // redraws the new state.
                coupon.setExpand(!coupon.isExpand());
                notifyItemChanged(position, "coupon");
            }
        });

        ((CouponListHolder) holder).tv_coupon_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coupon.setExpand(!coupon.isExpand());
                notifyItemChanged(position, "coupon");
            }
        });

        ((CouponListHolder) holder).iv_select_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(v, coupon, position);
                }
            }
        });

        // Tapping anywhere on the row reports the same onSelect as the select icon; with no
        // listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(v, coupon, position);
                }
            }
        });
    }

    /**
     * Pass null to stop forwarding; every click handler checks for null before calling.
     */
    public void setListener(CouponActionListener listener) {
        this.listener = listener;
    }

    public interface CouponActionListener {
        void onCollect(View itemView, Coupon coupon, int position);

        void onSelect(View itemView, Coupon coupon, int position);
    }
}
