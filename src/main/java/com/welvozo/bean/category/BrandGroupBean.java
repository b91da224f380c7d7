/*
 * Holds one page of brand groups: the page number, page size, total item count, total page count
 * and the list of BrandGroupInfo entries. Gson maps the camelCase JSON keys onto the snake_case
 * fields through SerializedName. Parcelable support writes the four ints and then the list, and
 * the Parcel constructor reads them back in that order.
 */
package com.welvozo.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandGroupBean implements Parcelable {

    public int page;
    /**
     * Parsing follows the annotation value, not the field name, so renaming this field leaves
     * parsing unchanged. The unannotated page field is matched by its own name.
     */
    @SerializedName("perPage")
    public int per_page;
    @SerializedName("totalCount")
    public int total_count;
    @SerializedName("totalPage")
    public int total_page;
    public List<BrandGroupInfo> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page);
        dest.writeInt(this.per_page);
        dest.writeInt(this.total_count);
        dest.writeInt(this.total_page);
        dest.writeTypedList(this.list);
    }

    public BrandGroupBean() {
    }

    protected BrandGroupBean(Parcel in) {
        this.page = in.readInt();
        this.per_page = in.readInt();
        this.total_count = in.readInt();
        this.total_page = in.readInt();
        this.list = in.createTypedArrayList(BrandGroupInfo.CREATOR);
    }

    public static final Parcelable.Creator<BrandGroupBean> CREATOR = new Parcelable.Creator<BrandGroupBean>() {
        @Override
        public BrandGroupBean createFromParcel(Parcel source) {
            return new BrandGroupBean(source);
        }

        @Override
        public BrandGroupBean[] newArray(int size) {
            return new BrandGroupBean[size];
        }
    };
}
