package com.welvozo.bean.splash;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.JsonUtils;

/**
 * A splash advert: an image shown for duration seconds between start_time and end_time (epoch
 * seconds), opening link when tapped. It is kept in SQLite, where the link list is stored as
 * JSON text, and down, downPath and show are local state (downloaded flag, file path, and the
 * time it was last shown in epoch seconds).
 */
public class FlickerInfo implements Parcelable {

    private String id;
    private String title;
    private String cover;
    private int duration;
    private int start_time;
    private int end_time;
    private List<String> link;
    private int status;
    private String updated_at;
    private int down;
    private String downPath;
    private int show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public List<String> getLink() {
        return link;
    }

    /**
     * The link list as JSON text for the database, such as ["2","1024"]; null without a link.
     */
    public String getLinkValue() {
        return link == null ? null : JsonUtils.toJson(link);
    }

    /**
     * Restores the link list from its JSON text in the database. Empty or unreadable text leaves
     * no link.
     */
    public void setLink(String linkValue) {
        this.link = TextUtils.isEmpty(linkValue) ? null
                : JsonUtils.<List<String>>fromJson(linkValue, new TypeToken<List<String>>() {
        }.getType());
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeInt(this.duration);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeStringList(this.link);
        dest.writeInt(this.status);
        dest.writeString(this.updated_at);
        dest.writeInt(this.down);
        dest.writeString(this.downPath);
        dest.writeInt(this.show);
    }

    public FlickerInfo() {
    }

    protected FlickerInfo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.duration = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.link = in.createStringArrayList();
        this.status = in.readInt();
        this.updated_at = in.readString();
        this.down = in.readInt();
        this.downPath = in.readString();
        this.show = in.readInt();
    }

    public static final Parcelable.Creator<FlickerInfo> CREATOR = new Parcelable.Creator<FlickerInfo>() {
        @Override
        public FlickerInfo createFromParcel(Parcel source) {
            return new FlickerInfo(source);
        }

        @Override
        public FlickerInfo[] newArray(int size) {
            return new FlickerInfo[size];
        }
    };
}
