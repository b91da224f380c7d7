/*
 * Wraps a comment count and a list of Comment objects so they can pass through an Android Parcel;
 * the constructor reads the count, then the list, in the order writeToParcel writes them.
 */
package com.welvozo.bean.good;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GoodComment implements Parcelable {

    private int count;
    private List<Comment> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Comment> getList() {
        return list;
    }

    public void setList(List<Comment> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // writeList writes each element as a generic value; reading rebuilds them with Comment's
        // class loader.
        dest.writeList(this.list);
    }

    public GoodComment() {
    }

    protected GoodComment(Parcel in) {
        this.count = in.readInt();
        // The list is created before readList fills it, so after unparceling it is never null.
        this.list = new ArrayList<Comment>();
        in.readList(this.list, Comment.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodComment> CREATOR = new Parcelable.Creator<GoodComment>() {
        @Override
        public GoodComment createFromParcel(Parcel source) {
            return new GoodComment(source);
        }

        @Override
        public GoodComment[] newArray(int size) {
            return new GoodComment[size];
        }
    };
}
