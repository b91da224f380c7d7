package com.welvozo.bean.market.flashsale;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One flash-sale session, shown as a tab with its start day and hour. Status 1 upcoming, 2 on
 * sale, 3 ended; times are epoch seconds.
 */
public class MarketSaleBarInfo {

    private String id;
    private String title;
    private int status;
    private int start_time;
    private int end_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    /**
     * The start day, such as "05/03".
     */
    public String getDateValue() {
        return new SimpleDateFormat("dd/MM", Locale.US).format(new Date(start_time * 1000L));
    }

    /**
     * The start hour, such as "14:00".
     */
    public String getShowHourValue() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(start_time * 1000L));
    }

    /**
     * True while an upcoming session starts within the next five minutes.
     */
    public boolean isStartInFiveMinute() {
        long left = start_time - System.currentTimeMillis() / 1000L;
        return status == 1 && left >= 0 && left <= 5 * 60;
    }

    /**
     * The session on sale now is the one selected when no other choice is known.
     */
    public boolean isDefaultSelect() {
        return status == 2;
    }
}
