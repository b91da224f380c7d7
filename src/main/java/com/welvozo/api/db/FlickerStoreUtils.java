/*
 * Stores splash screen entries in a SQLite table through BaseDbStore, one row per FlickerInfo
 * keyed by its id text. insetAllData syncs the table with a freshly received list: it deletes rows
 * whose id is absent from the list, keeps rows whose updated time is unchanged, and replaces the
 * rest. Other calls change the download or show columns of one row, delete rows outside their
 * display window, or read every row back. Values are bound as strings through parameterized
 * statements.
 */
package com.welvozo.api.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welvozo.bean.splash.FlickerInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDbStore;

public class FlickerStoreUtils extends BaseDbStore {

    private final String TABLE_NAME = "FlickerStoreNew";

    private static FlickerStoreUtils mChatStoreUtils;

    public static FlickerStoreUtils getInstance() {
        if(mChatStoreUtils == null) {
            mChatStoreUtils = new FlickerStoreUtils();
        }
        return mChatStoreUtils;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String createTable() {
        // The if-not-exists clause lets this run against a database that already has the table
        // without error. Column names here must match those used by the insert, update and read
        // statements.
        return String.format("create table if not exists %s(id text,title text,cover text,duration integer, " +
                        "startTime integer, endTime integer,link text, status integer, updateTime text, down integer, downPath text, show integer)", TABLE_NAME);
    }

    /**
     * 插入多个
     */
    public synchronized void insetAllData(List<FlickerInfo> lists) {
        // Runs before the empty check, so the sync first removes stored rows that are missing from
        // the new list. Example: the table holds A@1, B@1 and D@1, and the list is A@1, B@2 and
        // C@1. D is deleted here, A is dropped from the list as unchanged, B's old row is deleted,
        // and B@2 and C@1 are inserted.
        lowerFrameList(lists);
        if(lists==null || lists.size() == 0) return;

        // Read after lowerFrameList, so it holds only rows whose id is also in the new list.
        List<FlickerInfo> list = getSelectList();
        //单条增加
        if(list.size() == 0) {
            for (FlickerInfo flickerInfo : lists) {
                insetItemData(flickerInfo);
            }
        }
        else {
            // 新更新的数据与已存在的数据比较，过滤已存在数据
            for(int i = lists.size() - 1; i >= 0; i --) {
                FlickerInfo flickerInfo = lists.get(i);
                for(FlickerInfo flickerInfo1  : list) {
                    if(flickerInfo.getId()!= null && flickerInfo.getId().equals(flickerInfo1.getId())) {
                        if(TextUtils.equals(flickerInfo.getUpdated_at(), flickerInfo1.getUpdated_at())) {
                            lists.remove(i);
                        }
                        else {
                            // A changed updated time deletes the stored row, and the entry stays
                            // in the list so it is inserted again with its new values.
                            deleteItem(flickerInfo.getId());
                        }
                    }
                }
            }
            logger.test_i("insetAllData -> ", String.valueOf(lists.size()));
            if(lists.size() > 0) {
                for (FlickerInfo flickerInfo : lists) {
                    insetItemData(flickerInfo);
                }
            }
        }
    }

    /**
     * 删除数据库中多余的数据（list中已下线的数据）
     */
    private void lowerFrameList(List<FlickerInfo> lists) {
        // Removes from the local copy every row whose id appears in the incoming list. What
        // remains are rows no longer offered, and those are then deleted.
        List<FlickerInfo> list = getSelectList();;//本地的所有数据
        for(int i = 0; i < lists.size(); i ++) {
            FlickerInfo flickerInfo = lists.get(i);
            for(int j = list.size() - 1; j >= 0; j --) {
                FlickerInfo flickerInfo1  = list.get(j);
                if(flickerInfo.getId()!= null && flickerInfo.getId().equals(flickerInfo1.getId())) {
                    list.remove(j);
                }
            }
        }
        logger.test_i("lowerFrameList -> ", String.valueOf(list.size()));
        if(list.size() > 0) {
            for (FlickerInfo flickerInfo : list) {
                deleteItem(flickerInfo.getId());
            }
        }
    }

    /**
     * 单条插入数据
     */
    public synchronized void insetItemData(FlickerInfo flickerInfo) {
        // The twelve bound values follow the column order in the statement. Values passed through
        // String.valueOf turn a null into the text "null", while title, cover, link and download
        // path are added as they are.
        String sql = String.format("insert into %s(id,title,cover,duration,startTime,endTime,link,status,updateTime,down,downPath," +
                "show) values(?,?,?,?,?,?,?,?,?,?,?,?)", TABLE_NAME);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(flickerInfo.getId()));
        list.add(flickerInfo.getTitle());
        list.add(flickerInfo.getCover());
        list.add(String.valueOf(flickerInfo.getDuration()));
        list.add(String.valueOf(flickerInfo.getStart_time()));
        list.add(String.valueOf(flickerInfo.getEnd_time()));
        list.add(flickerInfo.getLinkValue());
        list.add(String.valueOf(flickerInfo.getStatus()));
        list.add(String.valueOf(flickerInfo.getUpdated_at()));
        list.add(String.valueOf(flickerInfo.getDown()));
        list.add(flickerInfo.getDownPath());
        list.add(String.valueOf(flickerInfo.getShow()));
        logger.i(sql);
        execValues(sql, list);
    }
    /**
     * 更新数据
     */
    public void updateItemData(FlickerInfo flickerInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", flickerInfo.getId());
        contentValues.put("title", flickerInfo.getTitle());
        contentValues.put("cover", flickerInfo.getCover());
        contentValues.put("duration", flickerInfo.getDuration());
        contentValues.put("startTime", flickerInfo.getStart_time());
        contentValues.put("endTime", flickerInfo.getEnd_time());
        contentValues.put("link", flickerInfo.getLinkValue());
        contentValues.put("status", flickerInfo.getStatus());
        contentValues.put("updateTime", flickerInfo.getUpdated_at());
        contentValues.put("down", flickerInfo.getDown());
        contentValues.put("show", flickerInfo.getShow());
    }

    //更新下载字段
    public void updateDown(String id, int down, String downPath) {
        // Sets both download columns on the row with the given id; no row changes if the id is not
        // stored.
        String sql = String.format("update %s set down=?,downPath=? where id=?", TABLE_NAME);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(down));
        list.add(downPath);
        list.add(id);
        execValues(sql, list);
    }

    //更新显示字段
    public synchronized void updateShow(String id, int show) {
        String sql = String.format("update %s set show=? where id=?", TABLE_NAME);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(show));
        list.add(id);
        execValues(sql, list);
    }

    public boolean deleteTableName() {
        // Deletes every row but keeps the table, and returns the result of execValues.
        String sql = String.format("delete from %s", TABLE_NAME);
        return execValues(sql);
    }

    /**
     * 删除不在展示时间内的数据
     */
    public synchronized boolean deleteOverdue(FlickerInfo info) {
        // Compares seconds since the epoch, cast to int. The window is inclusive at both ends:
        // with start 100 and end 200, the row is kept for now from 100 through 200, and deleted at
        // 201 or before 100.
        int now = (int) (System.currentTimeMillis()/1000);
        if(info.getStart_time() <= now && info.getEnd_time() >= now) {
            return false;
        }
        deleteItem(info.getId());
        return true;
    }

    private synchronized void deleteItem(String id) {
        String sql = String.format("delete from %s where id=?", TABLE_NAME);
        logger.test_i("deleteItem Sql : ", sql);
        List<String> list = new ArrayList<>();
        // String.valueOf turns a null id into the text "null", which is the same text
        // insetItemData stores for a null id.
        list.add(String.valueOf(id));
        boolean flag = execValues(sql, list);
        logger.test_i("deleteItem Result : ", String.valueOf(flag));
    }

    /**
     * 查询得到列表数据
     */
    public synchronized List<FlickerInfo> getSelectList() {
        // Always returns a new, mutable list, empty when the cursor is null or has no rows, so
        // callers can remove entries from it.
        List<FlickerInfo> list = new ArrayList<>();
        String sql = String.format("select * from %s", this.TABLE_NAME);
        Cursor cursor = selectValues(sql, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                FlickerInfo item = new FlickerInfo();
                item.setId(cursor.getString(cursor.getColumnIndex("id")));
                item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                item.setCover(cursor.getString(cursor.getColumnIndex("cover")));
                item.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                item.setStart_time(cursor.getInt(cursor.getColumnIndex("startTime")));
                item.setEnd_time(cursor.getInt(cursor.getColumnIndex("endTime")));
                item.setLink(cursor.getString(cursor.getColumnIndex("link")));
                item.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                item.setUpdated_at(cursor.getString(cursor.getColumnIndex("updateTime")));
                item.setDown(cursor.getInt(cursor.getColumnIndex("down")));
                item.setDownPath(cursor.getString(cursor.getColumnIndex("downPath")));
                item.setShow(cursor.getInt(cursor.getColumnIndex("show")));
                list.add(item);
            }
            cursor.close();
        }
        return list;
    }
}
