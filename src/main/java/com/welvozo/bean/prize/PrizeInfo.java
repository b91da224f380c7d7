package com.welvozo.bean.prize;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.goods.GoodInfo;

/**
 * A prize (a gift goods item) the member has won and may add to an order. available 1 means it
 * can be used on this order; condition is the least spend that makes it usable.
 */
public class PrizeInfo implements Parcelable {

    private String id;
    private GoodInfo sku_detail;
    private String deadline;
    private String condition;
    private int available;
    /**
     * UI state only: whether the prize is the picked one in the list.
     */
    private boolean select;
    /**
     * UI state only: 1 marks the divider row above the unusable prizes, which is also its list
     * view type.
     */
    private int isShowNotAvailableLine;

    public String getId() {
        return id;
    }

    public GoodInfo getSku_detail() {
        return sku_detail;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getCondition() {
        return condition;
    }

    public int getAvailable() {
        return available;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIsShowNotAvailableLine() {
        return isShowNotAvailableLine;
    }

    public void setIsShowNotAvailableLine(int isShowNotAvailableLine) {
        this.isShowNotAvailableLine = isShowNotAvailableLine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.sku_detail, flags);
        dest.writeString(this.deadline);
        dest.writeString(this.condition);
        dest.writeInt(this.available);
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isShowNotAvailableLine);
    }

    public PrizeInfo() {
    }

    protected PrizeInfo(Parcel in) {
        this.id = in.readString();
        this.sku_detail = in.readParcelable(GoodInfo.class.getClassLoader());
        this.deadline = in.readString();
        this.condition = in.readString();
        this.available = in.readInt();
        this.select = in.readByte() != 0;
        this.isShowNotAvailableLine = in.readInt();
    }

    public static final Parcelable.Creator<PrizeInfo> CREATOR = new Parcelable.Creator<PrizeInfo>() {
        @Override
        public PrizeInfo createFromParcel(Parcel source) {
            return new PrizeInfo(source);
        }

        @Override
        public PrizeInfo[] newArray(int size) {
            return new PrizeInfo[size];
        }
    };
}
