/*
 * Holds six public fields (two ints, three strings and a string list), can join the list into one
 * string, and passes all six through a Parcel in declaration order.
 */
package com.welvozo.bean.order.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReviewParamsBean implements Parcelable {
    public String sku_id;
    public int score;
    public int isanonymous;
    public String message;
    public String image;
    public List<String> images;

    /**
     * Adds a comma after every entry of images, so ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg," with a
     * trailing comma. A null or empty list gives an empty string. The single image field is not
     * included.
     */
    public String getImages(){
        String s = "";
        if(images != null && !images.isEmpty()){
            for(int i = 0;i < images.size();i++){
                s += images.get(i)+",";
            }
        }
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sku_id);
        dest.writeInt(this.score);
        dest.writeInt(this.isanonymous);
        dest.writeString(this.message);
        dest.writeString(this.image);
        // A null list is recorded as such, and createStringArrayList below gives null back for it.
        dest.writeStringList(this.images);
    }

    public ReviewParamsBean() {
    }

    protected ReviewParamsBean(Parcel in) {
        this.sku_id = in.readString();
        this.score = in.readInt();
        this.isanonymous = in.readInt();
        this.message = in.readString();
        this.image = in.readString();
        this.images = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ReviewParamsBean> CREATOR = new Parcelable.Creator<ReviewParamsBean>() {
        @Override
        public ReviewParamsBean createFromParcel(Parcel source) {
            return new ReviewParamsBean(source);
        }

        @Override
        public ReviewParamsBean[] newArray(int size) {
            return new ReviewParamsBean[size];
        }
    };
}
