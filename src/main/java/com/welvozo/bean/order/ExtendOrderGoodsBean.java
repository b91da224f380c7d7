/*
 * Describes one goods line of an order: prices, quantity, image variants, promotion type, refund
 * flags and the fields used when writing a review (score, comment, anonymity and picked images).
 * Helper methods turn the images list and the spec list into display strings, skipping placeholder
 * or null entries. writeToParcel and the Parcel constructor move every field through a Parcel in
 * one fixed order, so OrderBean can parcel a list of these through CREATOR.
 */
package com.welvozo.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.ItemData;

import java.util.ArrayList;
import java.util.List;

public class ExtendOrderGoodsBean implements Parcelable {
    public String rec_id;
    public String order_id;
    public String goods_id;
    public String goods_name;
    public float goods_price;
    public float goods_margin;
    public int goods_num;
    public String goods_image;
    public String goods_pay_price;
    public float goods_sale_price;
    public String goods_type;
    public int promotion_type;
    public String promotions_id;
    public String gc_id;
    public String goods_image_default;
    public String goods_image_60;
    public String goods_image_240;
    public String goods_type_desc;
    public String refund_state_desc;
    public String award_expired_desc;

    public int refund_state;
    public boolean if_buyer_refund;
    public boolean if_buyer_return;

    public String id;
    public String comment;
    public int isanonymous;
    /**
     * Defaults to 1 both here and in the no-arg constructor; the Parcel constructor replaces it
     * with the stored value.
     */
    public int score = 1;
    public String image;

    public List<ItemData> goods_spec_name;
    public String refund_id;

    /**
     * True only when promotion_type is 1; OrderBean.isVipGoodsBag checks this for each line.
     */
    public boolean isVipGoods() {

        return 1 == promotion_type;
    }

    /**
     * True only when promotion_type is 3.
     */
    public boolean isPrizeGoods() {

        return 3 == promotion_type;
    }

    public List<String> images;


    /**
     * Sets score to 1 again, matching the field initializer.
     */
    public      ExtendOrderGoodsBean(){
        score=1;
    }
    /**
     * Joins images into one string with a comma after every kept entry, skipping entries equal to
     * "Add photo"; for ["a.jpg", "Add photo", "b.jpg"] the result is "a.jpg,b.jpg,". Returns an
     * empty string when images is null.
     */
    public String getImages() {
        String imgs = "";
        if (images == null) {
            return imgs;
        }
        for (int i = 0; i < images.size(); i++) {
            if ("Add photo".equals(images.get(i))) {
                continue;
            }
            imgs += images.get(i) + ",";
        }
        return imgs;
    }

    /**
     * Builds a new list without the "Add photo" entries and leaves images untouched; unlike
     * getImages, a null images list gives null rather than an empty result.
     */
    public List<String> getImgs() {
        List<String> imagess = new ArrayList<>();

        if (images == null) {
            return null;
        }
        for (int i = 0; i < images.size(); i++) {
            if ("Add photo".equals(images.get(i))) {
                continue;
            }
            imagess.add(images.get(i));
        }
        return imagess;
    }



    /**
     * Wraps each non-null spec value in double quotes and follows it with three spaces, so the
     * values Red and XL give "Red"   "XL" plus three trailing spaces; a null list gives an empty
     * string.
     */
    public String getSpecInfo() {
        StringBuilder specStr = new StringBuilder();
        if (goods_spec_name != null) {
            for (ItemData spce : goods_spec_name) {
                if (spce != null) {
                    specStr.append("\"").append(spce.value).append("\"");
                    specStr.append("   ");
                }

            }
        }

        return specStr.toString();
    }

    /**
     * Walks the list the same way as getSpecInfo but writes key: value pairs without quotes, so
     * key color with value Red gives "color: Red" followed by three spaces.
     */
    public String getSpecInfo2() {
        StringBuilder specStr = new StringBuilder();
        if (goods_spec_name != null) {
            for (ItemData spce : goods_spec_name) {
                if (spce != null) {
                    specStr.append(spce.key).append(": ").append(spce.value).append("   ");
                }

            }
        }

        return specStr.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with award_expired_desc rather than following declaration order;
        // the Parcel constructor must read in exactly this order, or every later field is taken
        // from the wrong bytes.
        dest.writeString(this.award_expired_desc);
        dest.writeString(this.rec_id);
        dest.writeString(this.order_id);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeFloat(this.goods_price);
        dest.writeFloat(this.goods_margin);
        dest.writeInt(this.goods_num);
        dest.writeString(this.goods_image);
        dest.writeString(this.goods_pay_price);
        dest.writeFloat(this.goods_sale_price);
        dest.writeString(this.goods_type);
        dest.writeInt(this.promotion_type);
        dest.writeString(this.promotions_id);
        dest.writeString(this.gc_id);
        dest.writeString(this.goods_image_default);
        dest.writeString(this.goods_image_60);
        dest.writeString(this.goods_image_240);
        dest.writeString(this.goods_type_desc);
        // A null list passes through writeTypedList and comes back from createTypedArrayList as
        // null, not as an empty list; reading needs ItemData.CREATOR.
        dest.writeTypedList(this.goods_spec_name);
        dest.writeString(this.refund_id);
        dest.writeString(this.refund_state_desc);
        dest.writeInt(this.refund_state);
        // Each boolean goes out as one byte, 1 or 0, and comes back as true for any nonzero byte.
        dest.writeByte(this.if_buyer_refund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.if_buyer_return ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeInt(this.score);
        dest.writeString(this.comment);
        dest.writeInt(this.isanonymous);
        dest.writeString(this.image);
        // A null images list survives the round trip as null, because createStringArrayList
        // returns null for it.
        dest.writeStringList(this.images);
    }

    protected ExtendOrderGoodsBean(Parcel in) {
        this.award_expired_desc = in.readString();
        this.rec_id = in.readString();
        this.order_id = in.readString();
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.goods_price = in.readFloat();
        this.goods_margin = in.readFloat();
        this.goods_num = in.readInt();
        this.goods_image = in.readString();
        this.goods_pay_price = in.readString();
        this.goods_sale_price = in.readFloat();
        this.goods_type = in.readString();
        this.promotion_type = in.readInt();
        this.promotions_id = in.readString();
        this.gc_id = in.readString();
        this.goods_image_default = in.readString();
        this.goods_image_60 = in.readString();
        this.goods_image_240 = in.readString();
        this.goods_type_desc = in.readString();
        this.goods_spec_name = in.createTypedArrayList(ItemData.CREATOR);
        this.refund_id = in.readString();
        this.refund_state_desc = in.readString();
        this.refund_state = in.readInt();
        this.if_buyer_refund = in.readByte() != 0;
        this.if_buyer_return = in.readByte() != 0;
        this.id = in.readString();
        this.score = in.readInt();
        this.comment = in.readString();
        this.isanonymous = in.readInt();
        this.image = in.readString();
        this.images = in.createStringArrayList();
    }

    public static final Creator<ExtendOrderGoodsBean> CREATOR = new Creator<ExtendOrderGoodsBean>() {
        @Override
        public ExtendOrderGoodsBean createFromParcel(Parcel source) {
            return new ExtendOrderGoodsBean(source);
        }

        @Override
        public ExtendOrderGoodsBean[] newArray(int size) {
            return new ExtendOrderGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
