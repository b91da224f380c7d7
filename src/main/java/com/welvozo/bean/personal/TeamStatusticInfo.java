/*
 * Groups two sets of integer counts, an all-time set and a today set, each in its own static
 * nested class with plain getters and setters. Neither the holder nor the nested models is
 * Parcelable or Serializable. The outer getters return null until a model has been set, so callers
 * must check before reading any count.
 */
package com.welvozo.bean.personal;

public class TeamStatusticInfo {
    private TotalModel total;
    private TodayModel today;

    public TotalModel getTotal() {
        return total;
    }

    public void setTotal(TotalModel total) {
        this.total = total;
    }

    public TodayModel getToday() {
        return today;
    }

    public void setToday(TodayModel today) {
        this.today = today;
    }

    /**
     * Five int counts, including a total field. Nothing here sums manager, layuver, director and
     * vip, so total is stored as given, not derived, and may disagree with their sum.
     */
    public static class TotalModel {
        private int total;

        private int manager;

        private int layuver;

        private int director;

        private int vip;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public int getLayuver() {
            return layuver;
        }

        public void setLayuver(int layuver) {
            this.layuver = layuver;
        }

        public int getDirector() {
            return director;
        }

        public void setDirector(int director) {
            this.director = director;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

    /**
     * Has only three counts and no total or director, so code that compares it with TotalModel can
     * only match manager, layuver and vip.
     */
    public static class TodayModel {
        private int manager;

        private int layuver;

        private int vip;


        public int getManager() {
            return manager;
        }

        public void setManager(int manager) {
            this.manager = manager;
        }

        public int getLayuver() {
            return layuver;
        }

        public void setLayuver(int layuver) {
            this.layuver = layuver;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
