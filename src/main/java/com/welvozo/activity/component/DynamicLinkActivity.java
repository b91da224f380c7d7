/*
 * Handles an incoming deep link. It registers the activity with AppsFlyerManager, then asks
 * Firebase Dynamic Links for any link data in the launching intent. When a link is present, its
 * query text becomes a loose JSON string, and trackDeepLink stores the type, the track id and an
 * id chosen by type in AnalyticsStore. The deep-link flag is then set and the main activity
 * opened. Every outcome, including success, no link, a parse error or a lookup failure, finishes
 * this activity.
 */
package com.welvozo.activity.component;

import android.net.Uri;
import android.os.Bundle;

import com.welvozo.R;
import com.welvozo.api.UISkipUtils;
import com.welvozo.api.analysis.analytics.spf.AnalyticsStore;
import com.welvozo.api.analysis.flyer.AppsFlyerManager;
import com.welvozo.base.activity.ToolbarActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.LogUtils2;
import com.google.android.gms.tasks.OnSuccessListener;

public class DynamicLinkActivity extends ToolbarActivity implements OnFailureListener, OnSuccessListener<PendingDynamicLinkData> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_link;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppsFlyerManager.getInstances().setDeepLinkData(this);
        // Passing the activity scopes both listeners to it, so the Task API removes them when the
        // activity stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, this)
                .addOnFailureListener(this, this);
    }

    @Override
    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        try {
            // A null link, a successful parse or an exception all finish this activity.
            if(pendingDynamicLinkData != null){
                Uri deepLink = pendingDynamicLinkData.getLink();
                // This text is only logged.
                StringBuffer sbDeepLink = new StringBuffer()
                        .append(deepLink.toString() + "\n")
                        .append("host：" + deepLink.getHost() + "\n")
                        .append("Path：" + deepLink.getPath());
                logger.test_i("DeepLink : " ,sbDeepLink.toString());
                //转换为JSONString
                String formatData = buildDeepLinkJson(deepLink);
                logger.test_i("Format Value : ",String.valueOf(formatData));
                trackDeepLink(formatData);
                // Reached only when trackDeepLink did not throw, including types outside 2 to 4
                // that store no id.
                AnalyticsStore.getInstances().setDeepLinkFlag(true);
                UISkipUtils.startMainActivity(this,true);
                finish();
            }else{
                logger.test_i("DeepLink : " , "is null");
                finish();
            }
        }catch (Exception e){
            LogUtils2.printException(e);
            finish();
        }
    }

    @Override
    public void onFailure(Exception e) {
        LogUtils2.printException(e);
        finish();
    }

    /**
     * 格式化 deepLink 格式
     */
    private String buildDeepLinkJson(Uri deepLink){
        // Query pairs become loose JSON. For example, host/p?type=2&goods_id=15 becomes
        // {type:2,goods_id:15}: only the text after the query mark is used.
        StringBuffer sbJson = new StringBuffer();
        // The query mark is searched from the first place the host text appears, so the scan
        // starts at or after the host.
        String deepLinkStr = deepLink.toString();
        String deepLinkHost = deepLink.getHost();
        int indexOfHost = deepLinkStr.indexOf(deepLinkHost);
        //移除非Json字符
        sbJson.append("{");
        // With no query mark the result is "{}", which parses with every value defaulted, so the
        // type is 0.
        int indexOfQuery = deepLinkStr.indexOf('?', indexOfHost);
        // replaceAll reads its first argument as a regular expression, so the host is matched as a
        // pattern; for example, a=1&b=2 becomes a:1,b:2.
        sbJson.append((indexOfQuery < 0 ? "" : deepLinkStr.substring(indexOfQuery + 1,deepLinkStr.length()))
                .replaceAll(deepLinkHost,"")
                .replaceAll("/","")
                .replaceAll("\\?","")
                .replaceAll("=",":")
                .replaceAll("&",","));
        sbJson.append("}");
        return sbJson.toString();
    }

    /**
     * 解析格式化数据并保存深度链接类型及ID
     */
    private void trackDeepLink(String deepLinkResult){
        try {
            // Android's org.json parser accepts unquoted keys and values, so {type:2,goods_id:15}
            // parses with type as the number 2.
            JSONObject jsonResult = new JSONObject(deepLinkResult);
            // A missing or non-numeric type gives 0, which stores the type and track id and then
            // leaves through the default branch.
            int type = jsonResult.optInt("type", 0);
            String trackId = jsonResult.optString("track_id","");
            AnalyticsStore.getInstances().setDeepLinkType(type);
            AnalyticsStore.getInstances().setTrackId(trackId);
            // Type 2 reads goods_id, 3 reads id and 4 reads gc_id, each stored as the deep-link id
            // with 0 when absent; for example, {type:4,gc_id:7} stores type 4 and id 7.
            switch (type){
                case 2: // 商品详情
                    int goodsId = jsonResult.optInt("goods_id", 0);
                    AnalyticsStore.getInstances().setDeepLinkId(goodsId);
                    break;
                case 3:
                    int actId = jsonResult.optInt("id", 0);
                    AnalyticsStore.getInstances().setDeepLinkId(actId);
                    break;
                case 4: //商品列表
                    int gcId = jsonResult.optInt("gc_id", 0);
                    AnalyticsStore.getInstances().setDeepLinkId(gcId);
                    break;
                // Any other type stores no id.
                default: return;
            }
        }catch (JSONException e){
            // A parse failure is passed to onSuccess, which finishes the activity without setting
            // the flag or opening the main activity.
            throw new IllegalArgumentException(e);
        }
    }

}
