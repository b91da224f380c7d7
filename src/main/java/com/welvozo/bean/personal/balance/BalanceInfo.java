/*
 * Holds the balance figures and the bound-card details and makes them Parcelable for passing
 * between screens. writeToParcel and the Parcel constructor share one order: four floats, then the
 * card flag int, then the masked card string. The total, available and frozen amounts are kept
 * separately, and no code here derives one from the others.
 */
package com.welvozo.bean.personal.balance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The account balance (预存款): total, available and frozen amounts, the least amount that can be
 * withdrawn, and the bank card withdrawals go to. It travels to the withdraw screen as "DATA".
 */
public class BalanceInfo implements Parcelable {

    private float total_predeposit;
    private float available_predeposit;
    private float freeze_predeposit;
    /**
     * The least withdrawable amount. For example, with withdrawal_min 100 and available_predeposit
     * 80, the available amount is below it.
     */
    private float withdrawal_min;
    /**
     * Above 0 when a bank card is bound.
     */
    private int is_card_certificate;
    /**
     * Read alongside is_card_certificate. That int, not this string, is what signals whether a
     * card is bound.
     */
    private String bank_hidden_card;

    public float getTotal_predeposit() {
        return total_predeposit;
    }

    public float getAvailable_predeposit() {
        return available_predeposit;
    }

    public float getFreeze_predeposit() {
        return freeze_predeposit;
    }

    public float getWithdrawal_min() {
        return withdrawal_min;
    }

    public int getIs_card_certificate() {
        return is_card_certificate;
    }

    public String getBank_hidden_card() {
        return bank_hidden_card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The floats go in the order total, available, frozen, minimum. Reading them in any other
        // order would swap amounts with no error, since a Parcel carries no field names.
        dest.writeFloat(this.total_predeposit);
        dest.writeFloat(this.available_predeposit);
        dest.writeFloat(this.freeze_predeposit);
        dest.writeFloat(this.withdrawal_min);
        dest.writeInt(this.is_card_certificate);
        dest.writeString(this.bank_hidden_card);
    }

    public BalanceInfo() {
    }

    protected BalanceInfo(Parcel in) {
        this.total_predeposit = in.readFloat();
        this.available_predeposit = in.readFloat();
        this.freeze_predeposit = in.readFloat();
        this.withdrawal_min = in.readFloat();
        // Read as a raw int, so any value above 0, not only 1, counts as a bound card.
        this.is_card_certificate = in.readInt();
        this.bank_hidden_card = in.readString();
    }

    public static final Parcelable.Creator<BalanceInfo> CREATOR = new Parcelable.Creator<BalanceInfo>() {
        @Override
        public BalanceInfo createFromParcel(Parcel source) {
            return new BalanceInfo(source);
        }

        @Override
        public BalanceInfo[] newArray(int size) {
            return new BalanceInfo[size];
        }
    };
}
