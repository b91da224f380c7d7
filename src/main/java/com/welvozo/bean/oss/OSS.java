/*
 * Bundles two nested Parcelable groups so they can be passed together through an Android Parcel:
 * an OssBean of nine strings and one int, and a LayuvaBean of a host string and a string list. OSS
 * writes each group with writeParcelable, which records the group's class before calling that
 * group's writeToParcel. Reading resolves the class through the given class loader and calls the
 * matching CREATOR. Inside each group, the Parcel constructor must read fields in the order
 * writeToParcel wrote them.
 */
package com.welvozo.bean.oss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OSS implements Parcelable {

    public OssBean oss;
    public LayuvaBean layuva;

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either field may be null; writeParcelable records a null and readParcelable returns null
        // for it, so the following slot stays aligned.
        dest.writeParcelable(this.oss, flags);
        dest.writeParcelable(this.layuva, flags);
    }

    public OSS() { }

    protected OSS(Parcel in) {
        // Passing the nested class's own loader lets the class name written by writeParcelable
        // resolve to that class and its CREATOR. The two reads must stay in the same order as the
        // two writes.
        this.oss = in.readParcelable(OssBean.class .getClassLoader());
        this.layuva = in.readParcelable(LayuvaBean.class .getClassLoader());
    }

    public static final Parcelable.Creator<OSS> CREATOR = new Parcelable.Creator<OSS>() {
        @Override
        public OSS createFromParcel(Parcel source) {
            return new OSS(source);
        }

        @Override
        public OSS[] newArray(int size) {
            return new OSS[size];
        }
    };

    public static class OssBean implements Parcelable {

        public String accessid;
        public String accesskey;
        public String host;
        public String end_point;
        public String policy;
        public String signature;
        /**
         * The only int in this group; it sits between signature and callback in the layout, so
         * both methods must keep that position.
         */
        public int expire;
        public String callback;
        public String bucket;
        public String dir;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten values are written here, strings except expire, and the constructor below reads
            // them back in the same order.
            dest.writeString(this.accessid);
            dest.writeString(this.accesskey);
            dest.writeString(this.host);
            dest.writeString(this.end_point);
            dest.writeString(this.policy);
            dest.writeString(this.signature);
            dest.writeInt(this.expire);
            dest.writeString(this.callback);
            dest.writeString(this.bucket);
            dest.writeString(this.dir);
        }

        public OssBean() {}

        protected OssBean(Parcel in) {
            this.accessid = in.readString();
            this.accesskey = in.readString();
            this.host = in.readString();
            this.end_point = in.readString();
            this.policy = in.readString();
            this.signature = in.readString();
            this.expire = in.readInt();
            this.callback = in.readString();
            this.bucket = in.readString();
            this.dir = in.readString();
        }

        public static final Parcelable.Creator<OssBean> CREATOR = new Parcelable.Creator<OssBean>() {
            @Override
            public OssBean createFromParcel(Parcel source) {
                return new OssBean(source);
            }

            @Override
            public OssBean[] newArray(int size) {
                return new OssBean[size];
            }
        };
    }

    public static class LayuvaBean implements Parcelable {

        public String host;
        /**
         * May be null; writeStringList records a null list, and createStringArrayList in the
         * constructor gives null back for it.
         */
        public List<String> image_name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.host);
            dest.writeStringList(this.image_name);
        }

        public LayuvaBean() {}

        protected LayuvaBean(Parcel in) {
            this.host = in.readString();
            this.image_name = in.createStringArrayList();
        }

        public static final Parcelable.Creator<LayuvaBean> CREATOR = new Parcelable.Creator<LayuvaBean>() {
            @Override
            public LayuvaBean createFromParcel(Parcel source) {
                return new LayuvaBean(source);
            }

            @Override
            public LayuvaBean[] newArray(int size) {
                return new LayuvaBean[size];
            }
        };
    }
}
