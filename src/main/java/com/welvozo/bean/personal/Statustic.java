/*
 * Holds three string lists and sends them between Android components as a Parcelable. The size
 * getters report a null list as 0. The parcel constructor must read the lists in the same order
 * that writeToParcel writes them.
 */
package com.welvozo.bean.personal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Statustic implements Parcelable {
	
	public List<String> collected;
	
	public List<String> viewed;
	
	public List<String> shared;
	
	/**
	 * Returns 0 instead of throwing when the list was never set or came back null from the parcel.
	 */
	public int getCollectedSize() {
		return collected == null ? 0 : collected.size();
	}
	
	public int getViewedSize() {
		return viewed == null ? 0 : viewed.size();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(this.collected);
		dest.writeStringList(this.viewed);
		dest.writeStringList(this.shared);
	}
	
	public Statustic() {
	}
	
	protected Statustic(Parcel in) {
		this.collected = in.createStringArrayList();
		this.viewed = in.createStringArrayList();
		this.shared = in.createStringArrayList();
	}
	
	public static final Parcelable.Creator<Statustic> CREATOR = new Parcelable.Creator<Statustic>() {
		@Override
		public Statustic createFromParcel(Parcel source) {
			return new Statustic(source);
		}
		
		@Override
		public Statustic[] newArray(int size) {
			return new Statustic[size];
		}
	};
}
