/*
 * Keeps the search history as a JSON list of MarketKeywordInfo under one key of a BaseStore named
 * "KeywordStore". saveKeyword reads the list, moves the keyword to the front and writes it back,
 * so the newest search comes first. JSON errors are logged and swallowed.
 */
package com.welvozo.api.db;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welvozo.bean.special.base.MarketKeywordInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseStore;
import unnamed.JsonUtils;
import unnamed.LogUtils2;

public class SearchKeywordStore extends BaseStore {
    private static SearchKeywordStore keywordStore;
    private static final String HOTKEYWORDS_KEY = "HotKeywords";

    private SearchKeywordStore() {
        super("KeywordStore");
    }

    public static SearchKeywordStore getInstances() {
        if (null == keywordStore) {
            keywordStore = new SearchKeywordStore();
        }
        return keywordStore;
    }

    public void saveKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        List<MarketKeywordInfo> list = getSearchKeyWords();
        if (null == list) {
            list = new ArrayList<>();
        }

        // 判断是否有相同的词，有则remove
        Iterator<MarketKeywordInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            MarketKeywordInfo item = iterator.next();
            if (keyword.equals(item.getValue())) {
                iterator.remove();
            }
        }

        MarketKeywordInfo info = new MarketKeywordInfo();
        info.setValue(keyword);
        // Nothing is trimmed besides duplicates, so the list grows with each new keyword.
        list.add(0, info);
        saveOrUpdateSearchKeyword(list);
    }

    public void saveOrUpdateSearchKeyword(List<MarketKeywordInfo> keywordList) {
        try {
            if (null == keywordList || keywordList.size() == 0) {
                // A null or empty list removes the key instead of storing an empty array, and
                // getSearchKeyWords then returns an empty list.
                remove(HOTKEYWORDS_KEY);
                return;
            }
            Type type = new TypeToken<List<MarketKeywordInfo>>() {
            }.getType();
            String json = JsonUtils.toJson(keywordList, type);
            if (TextUtils.isEmpty(json)) {
                // An empty serialization leaves the previously stored value unchanged.
                return;
            }
            writeString(HOTKEYWORDS_KEY, json);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
    }

    public List<MarketKeywordInfo> getSearchKeyWords() {
        // Never returns null: missing, empty or unparsable JSON yields an empty list. Results are
        // copied into a new ArrayList that callers may modify.
        List<MarketKeywordInfo> infoList = new ArrayList<>();
        try {
            String json = readString(HOTKEYWORDS_KEY);
            if (TextUtils.isEmpty(json)) {
                return infoList;
            }
            Type type = new TypeToken<List<MarketKeywordInfo>>() {
            }.getType();
            List<MarketKeywordInfo> tempList =
                    (List<MarketKeywordInfo>) JsonUtils.fromJson(json, type);
            if (null != tempList && !tempList.isEmpty()) {
                infoList.addAll(tempList);
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return infoList;
    }
}
