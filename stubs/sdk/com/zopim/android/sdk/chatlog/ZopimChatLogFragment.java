/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.chatlog;

import android.support.v4.app.Fragment;

/** The log of a running chat. The stand-in has no chat, so it shows nothing. */
public class ZopimChatLogFragment extends Fragment {
}
