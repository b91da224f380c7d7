/*
 * Holds the VIP main page data in three sections: a goody-bag goods list, a high-profit goods
 * list, and a description block with a privilege cover and an earnings detail. Every class here
 * only stores references through plain getters and setters, with no copying or checks.
 * VipDetailEntity is the only nested type that implements Parcelable, so it alone can be written
 * to a Parcel or Bundle. Its write and read steps must stay in the same order.
 */
package com.welvozo.bean.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvozo.bean.goods.GoodInfo;

import java.util.List;

public class VipMainInfo {

    /**
     * Each section stays null until its setter runs, and the getters return the stored reference
     * unchanged.
     */
    private GoodyBagListEntity goody_bag_list;
    private HighProfitListEntity high_profit_list;
    private DescriptionEntity description;

    public GoodyBagListEntity getGoody_bag_list() {
        return goody_bag_list;
    }

    public void setGoody_bag_list(GoodyBagListEntity goody_bag_list) {
        this.goody_bag_list = goody_bag_list;
    }

    public HighProfitListEntity getHigh_profit_list() {
        return high_profit_list;
    }

    public void setHigh_profit_list(HighProfitListEntity high_profit_list) {
        this.high_profit_list = high_profit_list;
    }

    public DescriptionEntity getDescription() {
        return description;
    }

    public void setDescription(DescriptionEntity description) {
        this.description = description;
    }

    /**
     * Pairs a list of goods with a list of strings under more. HighProfitListEntity below has
     * exactly the same shape.
     */
    public static class GoodyBagListEntity {
        private List<GoodInfo> item;
        private List<String> more;

        public List<GoodInfo> getItem() {
            return item;
        }

        public void setItem(List<GoodInfo> item) {
            this.item = item;
        }

        public List<String> getMore() {
            return more;
        }

        public void setMore(List<String> more) {
            this.more = more;
        }
    }

    public static class HighProfitListEntity {

        private List<GoodInfo> item;
        private List<String> more;

        public List<GoodInfo> getItem() {
            return item;
        }

        public void setItem(List<GoodInfo> item) {
            this.item = item;
        }

        public List<String> getMore() {
            return more;
        }

        public void setMore(List<String> more) {
            this.more = more;
        }

    }

    public static class DescriptionEntity {

        /**
         * Either part can be null. Only vip_detail can be parcelled, because VipPrivilegeEntity
         * does not implement Parcelable.
         */
        private VipPrivilegeEntity vip_privilege;
        private VipDetailEntity vip_detail;

        public VipPrivilegeEntity getVip_privilege() {
            return vip_privilege;
        }

        public void setVip_privilege(VipPrivilegeEntity vip_privilege) {
            this.vip_privilege = vip_privilege;
        }

        public VipDetailEntity getVip_detail() {
            return vip_detail;
        }

        public void setVip_detail(VipDetailEntity vip_detail) {
            this.vip_detail = vip_detail;
        }

        public static class VipPrivilegeEntity {
            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        /**
         * The title must itself be Parcelable, because writeParcelable requires it. The list items
         * must expose a CREATOR for createTypedArrayList.
         */
        public static class VipDetailEntity implements Parcelable {

            private VipEarnTitleInfo title;
            private List<VipEarnItemInfo> list;

            public VipEarnTitleInfo getTitle() {
                return title;
            }

            public void setTitle(VipEarnTitleInfo title) {
                this.title = title;
            }

            public List<VipEarnItemInfo> getList() {
                return list;
            }

            public void setList(List<VipEarnItemInfo> list) {
                this.list = list;
            }

            @Override
            public int describeContents() {
                // Zero means the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the title first and the list second, and the Parcel constructor reads
                // them back in that same order. Changing one side without the other misreads the
                // data. A null list is written as a count of -1 and comes back as null.
                dest.writeParcelable(this.title, flags);
                dest.writeTypedList(this.list);
            }

            public VipDetailEntity() {
            }

            protected VipDetailEntity(Parcel in) {
                // The class loader is needed so the title's own creator can be found while
                // unparcelling.
                this.title = in.readParcelable(VipEarnTitleInfo.class.getClassLoader());
                this.list = in.createTypedArrayList(VipEarnItemInfo.CREATOR);
            }

            /**
             * Parcel readers use this to rebuild the object. createFromParcel delegates to the
             * protected constructor, so both must change together.
             */
            public static final Parcelable.Creator<VipDetailEntity> CREATOR = new Parcelable.Creator<VipDetailEntity>() {
                @Override
                public VipDetailEntity createFromParcel(Parcel source) {
                    return new VipDetailEntity(source);
                }

                @Override
                public VipDetailEntity[] newArray(int size) {
                    return new VipDetailEntity[size];
                }
            };
        }
    }
}
