package com.welvozo.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A top-level category with its child categories. It travels to the category screen as the
 * "DATA" extra.
 */
public class CategoryInfo implements Parcelable {

    private String name;
    /**
     * The short name shown as the category screen's title; Gson fills it from "simple_name".
     */
    @SerializedName("simple_name")
    private String simpleName;
    private String details;
    private String cover;
    private List<CategoryItemInfo> child;
    /**
     * UI state only: whether the row is expanded to show its children.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getDetails() {
        return details;
    }

    public String getCover() {
        return cover;
    }

    public List<CategoryItemInfo> getChild() {
        return child;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.simpleName);
        dest.writeString(this.details);
        dest.writeString(this.cover);
        dest.writeTypedList(this.child);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public CategoryInfo() {
    }

    protected CategoryInfo(Parcel in) {
        this.name = in.readString();
        this.simpleName = in.readString();
        this.details = in.readString();
        this.cover = in.readString();
        this.child = in.createTypedArrayList(CategoryItemInfo.CREATOR);
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel source) {
            return new CategoryInfo(source);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
