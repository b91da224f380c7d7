/*
 * Holds a section's layout settings: column count, a scroll flag and a height. BaseSpecialInfo
 * reads scroll and column to choose between horizontal and one- or multi-column types.
 */
package com.welvozo.bean.special.base;

public class MarketStyleInfo {

    private int column;
    private int scroll;
    private int height;

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getScroll() {
        return scroll;
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
