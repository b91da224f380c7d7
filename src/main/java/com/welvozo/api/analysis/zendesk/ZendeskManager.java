/*
 * Wraps the Zopim chat SDK through one shared instance. initZendesk sets the account key, and
 * setFCMToken and pushNotifation connect push messaging. setVisitorInfo sends the logged-in user's
 * nickname and phone number. The two start methods open CustomeZopimChatActivity; startPreChat
 * also passes title and tags extras, which the activity puts into its chat note.
 */
package com.welvozo.api.analysis.zendesk;

import android.content.Context;
import android.content.Intent;

import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.model.PushData;
import com.zopim.android.sdk.model.VisitorInfo;

import java.util.Map;

public class ZendeskManager {
    private static final String ACCOUNT_KEY = "YOUR_ZOPIM_ACCOUNT_KEY";
    private static ZendeskManager manager;

    public static ZendeskManager getInstances() {
        if (manager == null) {
            manager = new ZendeskManager();
        }
        return manager;
    }

    public void initZendesk(){
        ZopimChat.init(ACCOUNT_KEY);
    }

    public void setFCMToken(String token) {
        ZopimChat.setPushToken(token);
    }

    /**
     * Returns true only for chat END or MESSAGE payloads, after handing them to ZopimChatApi.
     * NOT_CHAT and any other type return false and are not forwarded.
     */
    public boolean pushNotifation(Map<String, String> data) {
        PushData pushNotification = PushData.getChatNotification(data);

        switch (pushNotification.getType()) {
            case END:
                ZopimChatApi.onMessageReceived(pushNotification);
                return true;
            case MESSAGE:
                ZopimChatApi.onMessageReceived(pushNotification);
                return true;
            case NOT_CHAT:
                // Not a Zopim chat notification
                return false;
            default:
                return false;
        }
    }

    public void setVisitorInfo() {
        // Does nothing for visitors. The mobile value is passed through String.valueOf, so it
        // becomes text whatever its type.
        if (LoadStore.getInstances().isLogin()) {
            ZopimChat.setVisitorInfo(new VisitorInfo.Builder()
                    .name(UserUtils.getInstances().getNickName())
                    .phoneNumber(String.valueOf(UserUtils.getInstances().getMobile()))
                    .build());
        }
    }

    public void startChat(Context context) {
        // Sends no title or tags extras, so the note the activity builds starts with null for
        // both.
        context.startActivity(new Intent(context, CustomeZopimChatActivity.class));
    }

    public void startPreChat(Context context, String title, String tags) {
        Intent intent = new Intent(context, CustomeZopimChatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tags", tags);
        context.startActivity(intent);
    }
}
