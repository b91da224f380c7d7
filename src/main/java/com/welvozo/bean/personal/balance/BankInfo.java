/*
 * Holds the bound card's bank_name, bank_truename, bank_card, bank_ifsc and bank_account_type, all
 * as strings, and makes them Parcelable. writeToParcel and the Parcel constructor move the five
 * strings in the same order, so a new field must be appended in both places at the same position.
 */
package com.welvozo.bean.personal.balance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bound bank card. It travels to the card edit screen as "DATA".
 */
public class BankInfo implements Parcelable {

    private String bank_name;
    private String bank_truename;
    private String bank_card;
    private String bank_ifsc;
    private String bank_account_type;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_truename() {
        return bank_truename;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_ifsc() {
        return bank_ifsc;
    }

    public String getBank_account_type() {
        return bank_account_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All five slots are strings, so their order alone ties each slot to its field. Swapping
        // bank_name and bank_truename here would compile and run but mix the two values up.
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_truename);
        dest.writeString(this.bank_card);
        dest.writeString(this.bank_ifsc);
        dest.writeString(this.bank_account_type);
    }

    public BankInfo() {
    }

    protected BankInfo(Parcel in) {
        this.bank_name = in.readString();
        this.bank_truename = in.readString();
        this.bank_card = in.readString();
        this.bank_ifsc = in.readString();
        this.bank_account_type = in.readString();
    }

    /**
     * Android looks up CREATOR by name through reflection when it rebuilds a BankInfo from the
     * "DATA" extra, so it must stay public static final.
     */
    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
