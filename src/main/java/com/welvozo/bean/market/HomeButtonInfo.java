package com.welvozo.bean.market;

import java.util.List;

/**
 * The floating home-page button (an SVGA animation): shown for type "award" on the listed
 * channels between start_time and end_time (epoch seconds); a tap opens link.
 */
public class HomeButtonInfo {

    private String type;
    private List<String> channel;
    private long start_time;
    private long end_time;
    private String cover;
    private List<String> link;

    public String getType() {
        return type;
    }

    public List<String> getChannel() {
        return channel;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getLink() {
        return link;
    }
}
