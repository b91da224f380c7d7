/*
 * Holds one media store item's columns as public, mutable fields and carries them through a
 * Parcel, for example in an Intent extra or a Bundle. Writing and reading follow one fixed order
 * of fields, and CREATOR rebuilds the object from it. The uploaded flag is the one field the
 * constructor does not take. It starts false and is carried through parcelling like the others.
 */
package com.frame.library.base.mediahelper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image or video of the device's media store, as the gallery picker lists it.
 */
public class Media implements Parcelable {

    /**
     * The media store row id.
     */
    public long id;
    public Uri uri;
    public String mimeType;
    public long dateModified;
    public int orientation;
    public int mediaType;
    public long dateTaken;
    /**
     * Absolute path of the file.
     */
    public String path;
    public String displayName;
    public long dateAdded;
    /**
     * Stored as an int, so a size larger than Integer.MAX_VALUE cannot be held here.
     */
    public int size;
    /**
     * Set once the file has been uploaded.
     */
    public boolean uploaded;

    /**
     * Sets every field except uploaded, which keeps its default of false.
     */
    public Media(long id, Uri uri, String mimeType, long dateModified, int orientation, int mediaType,
                 long dateTaken, String path, String displayName, long dateAdded, int size) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
        this.mediaType = mediaType;
        this.dateTaken = dateTaken;
        this.path = path;
        this.displayName = displayName;
        this.dateAdded = dateAdded;
        this.size = size;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. A field added to one
     * method must be added at the same place in the other, or every later value is read from the
     * wrong bytes.
     */
    protected Media(Parcel in) {
        id = in.readLong();
        // Uri is itself Parcelable, so it is read back with its own class loader.
        uri = in.readParcelable(Uri.class.getClassLoader());
        mimeType = in.readString();
        dateModified = in.readLong();
        orientation = in.readInt();
        mediaType = in.readInt();
        dateTaken = in.readLong();
        path = in.readString();
        displayName = in.readString();
        dateAdded = in.readLong();
        size = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads as true.
        uploaded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the Parcel constructor reads back.
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
        dest.writeLong(dateModified);
        dest.writeInt(orientation);
        dest.writeInt(mediaType);
        dest.writeLong(dateTaken);
        dest.writeString(path);
        dest.writeString(displayName);
        dest.writeLong(dateAdded);
        dest.writeInt(size);
        dest.writeByte((byte) (uploaded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild Media objects and
     * arrays of them.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
