/*
 * Carries one shipping option's title, body, weight, fee, type and message lists as public fields,
 * and is Parcelable so instances can move between Android components.
 */
package com.welvozo.bean.ship;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Shipping implements Parcelable {
    public String title;
    public String tittle;
    public String body;
    public int is_imported;
    public String weight;
    public String fee;
    public List<String> extra;
    public List<String> errors;
    public int type;

    /**
     * Prefers tittle when it is non-empty and otherwise falls back to title, which may be null.
     * With tittle "" and title "X" it returns "X".
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(tittle)) {
            return tittle;
        }
        return title;
    }

    public Shipping() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type first and the two string lists last. The Parcel constructor reads them in
        // this same order, so both sides must change together.
        dest.writeInt(this.type);
        dest.writeString(this.tittle);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeInt(this.is_imported);
        dest.writeString(this.weight);
        dest.writeString(this.fee);
        dest.writeStringList(this.extra);
        dest.writeStringList(this.errors);
    }

    protected Shipping(Parcel in) {
        this.type = in.readInt();
        this.tittle = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.is_imported = in.readInt();
        this.weight = in.readString();
        this.fee = in.readString();
        this.extra = in.createStringArrayList();
        this.errors = in.createStringArrayList();
    }

    public static final Creator<Shipping> CREATOR = new Creator<Shipping>() {
        @Override
        public Shipping createFromParcel(Parcel source) {
            return new Shipping(source);
        }

        @Override
        public Shipping[] newArray(int size) {
            return new Shipping[size];
        }
    };
}
