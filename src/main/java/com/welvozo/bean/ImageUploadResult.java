/*
 * Holds the outcome of an image upload (local path, returned file name, URL, code and message) and
 * lets it travel in a Parcel.
 */
package com.welvozo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUploadResult implements Parcelable {
  public String localPath;

  public String file_name;
  public String file_url;
  public int code;
  public String msg;

  /**
   * The only public constructor sets just file_url; the other fields stay null or 0 until
   * assigned.
   */
  public ImageUploadResult(String url) {
    this.file_url = url;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.localPath);
    dest.writeString(this.file_name);
    dest.writeString(this.file_url);
    dest.writeInt(this.code);
    dest.writeString(this.msg);
  }

  /**
   * Field order here must mirror writeToParcel.
   */
  protected ImageUploadResult(Parcel in) {
    this.localPath = in.readString();
    this.file_name = in.readString();
    this.file_url = in.readString();
    this.code = in.readInt();
    this.msg = in.readString();
  }

  public static final Creator<ImageUploadResult> CREATOR = new Creator<ImageUploadResult>() {
    @Override public ImageUploadResult createFromParcel(Parcel source) {
      return new ImageUploadResult(source);
    }

    @Override public ImageUploadResult[] newArray(int size) {
      return new ImageUploadResult[size];
    }
  };
}
