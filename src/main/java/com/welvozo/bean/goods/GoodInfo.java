/*
 * Holds one product's detail data, filled by Gson from JSON and passed between Android components
 * through a Parcel. Beyond accessors, it derives display values. findGoodsIdBySpec maps the chosen
 * options to a product id through speck_maps, and getSelectMapSpec and getSpecInfo read the chosen
 * specs. The price helpers pick between the regular price and the flash-sale price by the flash
 * sale's status. getPrice creates an empty price object on first call, which those helpers rely
 * on. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvozo.bean.good.GoodComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListUtils;
import unnamed.StringUtils;
import unnamed.LogUtils2;

public class GoodInfo implements Parcelable {


    private String id;//	products表id
    private String spu_id;//	商品id
    private String name;//	商品标题
    private String cover;//	封面图片
    private String category_id;
    private GoodPriceInfo price;
    private GoodShippingInfo shipping;
    private GoodStockInfo stock;
    private GoodCountInfo count;
    private GoodPromotionInfo promotion;//	商品促销信息
    private GoodFlashSaleInfo flash_sale;//	商品闪购信息
    /**
     * Gson fills this from the JSON key only_new.
     */
    @SerializedName("only_new")
    private GoodsNewUserSaleInfo newUserSale;//	新用户专享信息

    private List<String> images;//	轮播图片

    private String sku_id;          //	当前购买奖品的规格ID

    private List<GoodSpecOptionInfo> spec_options;//	商品规格配置信息
    @SerializedName("speck_maps")
    private List<List<String>> speck_maps;//  商品跟规格之间的对应关系 [0]:规格组合[1]:商品id
    private List<List<String>> specs;//	用户选择的规格[['颜色','白色'],['尺寸','L']]商品id匹配用到
    private List<List<String>> attrs;  //  属性
    private List<String> banners;// 轮播图


    private GoodBrandInfo brand;

    private String use_coupon;

    private ArrayList<String> details;           // 商品描述图片
    private GoodComment comment;            // 评论
    private String praise_rate;           //	好评百分比
    private int quantity;

    private String imgUrl;
    private int wishSelected;

    public GoodBrandInfo getBrand() {
        return brand;
    }

    public void setBrand(GoodBrandInfo brand) {
        this.brand = brand;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Never returns null: when none was set, an empty GoodPriceInfo is stored on first call.
     * writeToParcel reads the field directly, so a price that was never set or fetched is written
     * as null.
     */
    public GoodPriceInfo getPrice() {
        if (price == null) {
            price = new GoodPriceInfo();
        }
        return price;
    }

    public String getUse_coupon() {
        return use_coupon;
    }

    public void setUse_coupon(String use_coupon) {
        this.use_coupon = use_coupon;
    }

    public void setPrice(GoodPriceInfo price) {
        this.price = price;
    }

    public GoodShippingInfo getShipping() {
        return shipping;
    }

    public void setShipping(GoodShippingInfo shipping) {
        this.shipping = shipping;
    }

    public GoodStockInfo getStock() {
        return stock;
    }

    public void setStock(GoodStockInfo stock) {
        this.stock = stock;
    }

    public GoodCountInfo getCount() {
        return count;
    }

    public void setCount(GoodCountInfo count) {
        this.count = count;
    }

    public GoodPromotionInfo getPromotion() {
        return promotion;
    }

    public void setPromotion(GoodPromotionInfo promotion) {
        this.promotion = promotion;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public List<GoodSpecOptionInfo> getSpec_options() {
        return spec_options;
    }

    public void setSpec_options(List<GoodSpecOptionInfo> spec_options) {
        this.spec_options = spec_options;
    }

    public List<List<String>> getSpeck_maps() {
        return speck_maps;
    }

    public void setSpeck_maps(List<List<String>> speck_maps) {
        this.speck_maps = speck_maps;
    }

    public List<List<String>> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<List<String>> attrs) {
        this.attrs = attrs;
    }

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public ArrayList<String> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<String> details) {
        this.details = details;
    }

    public List<List<String>> getSpecs() {
        return specs;
    }

    public void setSpecs(List<List<String>> specs) {
        this.specs = specs;
    }

    public GoodComment getComment() {
        return comment;
    }

    public void setComment(GoodComment comment) {
        this.comment = comment;
    }

    public String getPraise_rate() {
        return praise_rate;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public GoodFlashSaleInfo getFlash_sale() {
        return flash_sale;
    }

    public void setFlash_sale(GoodFlashSaleInfo flash_sale) {
        this.flash_sale = flash_sale;
    }

    public int getWishSelected() {
        return wishSelected;
    }

    public void setWishSelected(int wishSelected) {
        this.wishSelected = wishSelected;
    }

    public GoodsNewUserSaleInfo getNewUserSale() {
        return newUserSale;
    }

    public void setNewUserSale(GoodsNewUserSaleInfo newUserSale) {
        this.newUserSale = newUserSale;
    }

    /**
     * Finds the product id for a set of chosen options. Each option's value is collected, sorted
     * and joined with "|". Each speck_maps entry's first element is split on "|", sorted and
     * joined the same way. The second element of the first equal entry is returned. Sorting makes
     * order irrelevant: values L and White match an entry ["White|L", "123"] and give "123".
     * Returns null for a null or empty list, when speck_maps is null or empty, or when nothing
     * matches.
     */
    public String findGoodsIdBySpec(List<GoodOptionInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (speck_maps != null && !speck_maps.isEmpty()) {
            List<String> params = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                params.add(list.get(i).getValue());
            }
            Collections.sort(params);
            String sp = ListUtils.join(params, "|");
            for (int i = 0; i < speck_maps.size(); i++) {
                List<String> orig = StringUtils.split(speck_maps.get(i).get(0), "\\|");
                // Entries whose combination splits to nothing are skipped.
                if (orig != null && !orig.isEmpty()) {
                    Collections.sort(orig);
                    String origs = ListUtils.join(orig, "|");
                    if (sp != null && sp.equals(origs)) {
                        return speck_maps.get(i).get(1);
                    }
                }
            }
            return null;
        } else {
            return null;
        }


    }

    /**
     * Turns the specs pairs into a name-to-value map; null pairs are skipped, and a repeated name
     * keeps its last value. Returns an empty map, never null, when specs is null or empty.
     */
    public Map<String, String> getSelectMapSpec() {
        Map<String, String> map = new HashMap<>();
        if (specs != null && !specs.isEmpty()) {
            for (int i = 0; i < specs.size(); i++) {
                if (specs.get(i) != null) {
                    String key = specs.get(i).get(0);
                    String value = specs.get(i).get(1);
                    map.put(key, value);
                }

            }
            return map;
        }
        return map;
    }

    /**
     * Joins the second element of each spec pair, each wrapped in double quotes and followed by
     * three spaces. For example, [["color","white"],["size","L"]] gives quoted white and quoted L,
     * each with three trailing spaces. An exception is logged and the text built so far is
     * returned.
     */
    public String getSpecInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (!ListUtils.isEmpty(specs)) {
                for (List<String> spec : specs) {
                    stringBuilder.append("\"");
                    stringBuilder.append(spec.get(1));
                    stringBuilder.append("\"");
                    stringBuilder.append("   ");
                }
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }

        return stringBuilder.toString();
    }

    /**
     * True only when a promotion is present and its type is 1.
     */
    public boolean isVipGoods() {
        GoodPromotionInfo goodPromotionInfo = getOnlyGoodPromotionInfo();
        return goodPromotionInfo != null && 1 == goodPromotionInfo.getType();
    }

    /**
     * True only when a promotion exists, its status is 1 and its value is non-empty.
     */
    public boolean isShowPromotion() {
        GoodPromotionInfo goodPromotionInfo = getOnlyGoodPromotionInfo();
        return goodPromotionInfo != null && 1 == goodPromotionInfo.getStatus() && !TextUtils.isEmpty(goodPromotionInfo.getValue());
    }

    /**
     * Returns the promotion field as is, null when none was set.
     */
    public GoodPromotionInfo getOnlyGoodPromotionInfo() {
        if (promotion != null) {
            return promotion;
        }
        return null;
    }

    /*
    如果商品存在参加闪销，则返回闪销的返佣，否则返回原价的返佣
     */
    public float getShowCommission() {
        float showCommission = 0;
        if (getPrice() != null) {
            showCommission = getPrice().getCommission();
        }

        if (getFlash_sale() != null && getFlash_sale().getPrice() != null) {
            int type = getFlash_sale().getStatus();
            if (1 == type || 2 == type) {
                showCommission = getFlash_sale().getPrice().getCommission();
            }
        }
        return showCommission;
    }

    //处于特卖时返回闪销的返佣，否则返回原价的返佣
    public float getOnSaleShowCommission() {
        float showCommission = 0;
        if (getPrice() != null) {
            showCommission = getPrice().getCommission();
        }

        if (getFlash_sale() != null && getFlash_sale().getPrice() != null) {
            int type = getFlash_sale().getStatus();
            if (2 == type) {
                showCommission = getFlash_sale().getPrice().getCommission();
            }
        }
        return showCommission;
    }

    //有闪销价格时：参加闪销返回闪销的售价，否则返回原价的售价；无闪销价格返回0
    public float getShowSale() {
        if (getFlash_sale() != null && getFlash_sale().getPrice() != null) {
            int type = getFlash_sale().getStatus();
            if (1 == type || 2 == type) {
                return getFlash_sale().getPrice().getSale();
            } else {
                if (getPrice() != null) {
                    return getPrice().getSale();
                }
            }
        }
        return 0;
    }

    //有闪销价格时：参加闪销返回闪销的原价，否则返回原价的原价；无闪销价格返回0
    public float getShowOrigin() {
        if (getFlash_sale() != null && getFlash_sale().getPrice() != null) {
            int type = getFlash_sale().getStatus();
            if (1 == type || 2 == type) {
                return getFlash_sale().getPrice().getOrigin();
            } else {
                if (getPrice() != null) {
                    return getPrice().getOrigin();
                }
            }
        }
        return 0;
    }

    /**
     * Prefers details, then images, and returns the stored list itself rather than a copy, so a
     * caller's changes reach this object. Returns null when both are null or empty.
     */
    public List<String> getDetailImages() {
        if (details != null && !details.isEmpty()) {
            return details;
        }

        if (images != null && !images.isEmpty()) {
            return images;
        }
        return null;
    }

    /**
     * Only the exact lowercase text "yes" counts; null, "YES" or any other value gives false.
     */
    public boolean isUseCoupon() {
        if ("yes".equals(getUse_coupon())) {
            return true;
        }
        return false;
    }

    /**
     * Only 1 means selected; 0, 2 or any other value reads as false.
     */
    public boolean isWishSelected() {
        return wishSelected == 1;
    }

    /**
     * Boolean overload of the int setter; it stores 1 or 0 so isWishSelected reads it back.
     */
    public void setWishSelected(boolean wishSelected) {
        this.wishSelected = wishSelected ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.spu_id);
        dest.writeString(this.name);
        dest.writeString(this.sku_id);
        dest.writeString(this.category_id);
        dest.writeString(this.cover);
        dest.writeStringList(this.banners);
        dest.writeStringList(this.images);
        dest.writeStringList(this.details);
        dest.writeString(this.imgUrl);
        // The typed list pairs with createTypedArrayList(GoodSpecOptionInfo.CREATOR) on read.
        dest.writeTypedList(this.spec_options);
        // The nested lists are written with writeList, each inner list as a generic value.
        dest.writeList(this.speck_maps);
        dest.writeList(this.specs);
        dest.writeList(this.attrs);
        dest.writeString(this.use_coupon);
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.shipping, flags);
        dest.writeParcelable(this.stock, flags);
        dest.writeParcelable(this.count, flags);
        dest.writeParcelable(this.promotion, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.flash_sale, flags);
        dest.writeParcelable(this.newUserSale, flags);
        dest.writeString(this.praise_rate);
        dest.writeInt(this.quantity);
        dest.writeInt(this.wishSelected);
    }

    public GoodInfo() {
    }

    protected GoodInfo(Parcel in) {
        this.id = in.readString();
        this.spu_id = in.readString();
        this.name = in.readString();
        this.sku_id = in.readString();
        this.category_id = in.readString();
        this.cover = in.readString();
        this.banners = in.createStringArrayList();
        this.images = in.createStringArrayList();
        this.details = in.createStringArrayList();
        this.imgUrl = in.readString();
        this.spec_options = in.createTypedArrayList(GoodSpecOptionInfo.CREATOR);
        // Fresh lists are created before readList fills them, so speck_maps, specs and attrs are
        // never null after unparceling.
        this.speck_maps = new ArrayList<>();
        in.readList(this.speck_maps, List.class.getClassLoader());
        this.specs = new ArrayList<>();
        in.readList(this.specs, List.class.getClassLoader());
        this.attrs = new ArrayList<>();
        in.readList(this.attrs, List.class.getClassLoader());
        this.use_coupon = in.readString();
        this.brand = in.readParcelable(GoodBrandInfo.class.getClassLoader());
        // price is read as written, so it may be null here until getPrice is called.
        this.price = in.readParcelable(GoodPriceInfo.class.getClassLoader());
        this.shipping = in.readParcelable(GoodShippingInfo.class.getClassLoader());
        this.stock = in.readParcelable(GoodStockInfo.class.getClassLoader());
        this.count = in.readParcelable(GoodCountInfo.class.getClassLoader());
        this.promotion = in.readParcelable(GoodPromotionInfo.class.getClassLoader());
        this.comment = in.readParcelable(GoodComment.class.getClassLoader());
        this.flash_sale = in.readParcelable(GoodFlashSaleInfo.class.getClassLoader());
        this.newUserSale = in.readParcelable(GoodsNewUserSaleInfo.class.getClassLoader());
        this.praise_rate = in.readString();
        this.quantity = in.readInt();
        this.wishSelected = in.readInt();
    }

    /**
     * The framework uses this static CREATOR to rebuild GoodInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<GoodInfo> CREATOR = new Parcelable.Creator<GoodInfo>() {
        @Override
        public GoodInfo createFromParcel(Parcel source) {
            return new GoodInfo(source);
        }

        @Override
        public GoodInfo[] newArray(int size) {
            return new GoodInfo[size];
        }
    };
}
