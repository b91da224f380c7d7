/*
 * Holds one integer flag, exposes it both raw and as a boolean, and lets it pass between Android
 * components as a Parcelable whose parcel carries just that one int.
 */
package com.welvozo.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchInfo implements Parcelable {

    /**
     * 好评开关，对应evaluation字段，1代表开启，0表示关闭
     */
    private int evaluation;


    /**
     * Only the exact value 1 gives true; 0, which is the default of a freshly constructed
     * instance, or any other number such as 2 or -1 gives false.
     */
    public boolean getRatingSwitch() {
        return evaluation == 1;
    }


    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.evaluation);
    }

    public SwitchInfo() {
    }

    protected SwitchInfo(Parcel in) {

        this.evaluation = in.readInt();
    }

    public static final Parcelable.Creator<SwitchInfo> CREATOR = new Parcelable.Creator<SwitchInfo>() {
        @Override
        public SwitchInfo createFromParcel(Parcel source) {
            return new SwitchInfo(source);
        }

        @Override
        public SwitchInfo[] newArray(int size) {
            return new SwitchInfo[size];
        }
    };
}
