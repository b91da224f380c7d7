/*
 * Pairs a specification name with its list of option objects and carries both through Android
 * Parcels. getOptions never hands back null, and the Parcel constructor always builds a fresh list
 * to read into, so callers can iterate the options without a null check.
 */
package com.welvozo.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格与选项
 */

public class GoodSpecOptionInfo implements Parcelable{

    private String name;   //规格名称
    private List<GoodOptionInfo> options;   //选项列表

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodOptionInfo> getOptions() {
        // When options is unset, each call returns a new empty list that is not stored, so adding
        // to it leaves this object unchanged; use setOptions to keep options.
        if (options == null) {
            return new ArrayList<>();
        }
        return options;
    }

    public void setOptions(List<GoodOptionInfo> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeList(this.options);
    }

    public GoodSpecOptionInfo() {
    }

    protected GoodSpecOptionInfo(Parcel in) {
        this.name = in.readString();
        // readList fills a list that already exists, so one is created first; passing
        // GoodOptionInfo's class loader lets the elements be rebuilt.
        this.options = new ArrayList<>();
        in.readList(this.options, GoodOptionInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodSpecOptionInfo> CREATOR = new Parcelable.Creator<GoodSpecOptionInfo>() {
        @Override
        public GoodSpecOptionInfo createFromParcel(Parcel source) {
            return new GoodSpecOptionInfo(source);
        }

        @Override
        public GoodSpecOptionInfo[] newArray(int size) {
            return new GoodSpecOptionInfo[size];
        }
    };
}
