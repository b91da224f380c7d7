/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.prechat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ZopimChat;

/**
 * The form of a new chat. The stand-in shows nothing; when attached to a ChatListener host it
 * hands it the chat, as the chat is loaded.
 */
public class ZopimChatFragment extends Fragment {

    private static final String ARG_CONFIG = "CHAT_CONFIG";

    public static ZopimChatFragment newInstance(ZopimChat.SessionConfig config) {
        ZopimChatFragment fragment = new ZopimChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChatListener && getActivity() != null) {
            Chat chat = ZopimChat.resume(getActivity());
            ((ChatListener) context).onChatLoaded(chat);
        }
    }
}
