/*
 * Holds the order a refund is asked for as a list of goods lines, each with name, image, two
 * prices, quantity and chosen specs. Every field has a getter and none has a setter. The prices
 * stay strings, so any arithmetic on them is left to callers.
 */
package com.welvozo.bean.order.refund;

import java.util.List;

/**
 * The order a refund is asked for, with its goods lines.
 */
public class RefundOrderInfo {

    /**
     * Stays null unless filled from the reply. Nothing here replaces it with an empty list, so
     * callers check for null before iterating.
     */
    private List<ExtendOrderGoodsEntity> extend_order_goods;

    public List<ExtendOrderGoodsEntity> getExtend_order_goods() {
        return extend_order_goods;
    }

    /**
     * One goods line. The prices are numeric strings such as "199.00".
     */
    public static class ExtendOrderGoodsEntity {

        private String goods_name;
        private String goods_image_240;
        private String goods_sale_price;
        private String goods_price;
        private int goods_num;
        /**
         * Each entry is a key and value pair, such as key "Color" with value "Red". Like the outer
         * list, it stays null unless filled.
         */
        private List<GoodsSpecNameEntity> goods_spec_name;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image_240() {
            return goods_image_240;
        }

        public String getGoods_sale_price() {
            return goods_sale_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public List<GoodsSpecNameEntity> getGoods_spec_name() {
            return goods_spec_name;
        }

        /**
         * One chosen spec: its name and value.
         */
        public static class GoodsSpecNameEntity {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
