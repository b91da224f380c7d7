package com.welvozo.bean.order;

/**
 * One logistics tracking event, built locally from a grouped tracking reply: its day, its time
 * and the tracking text.
 */
public class OrderExpressBean {

    private String day;
    private String time;
    private String track;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }
}
