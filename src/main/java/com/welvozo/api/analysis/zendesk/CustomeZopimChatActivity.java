/*
 * Hosts the Zopim chat screen. On a fresh start it resumes the chat session. If a chat is still
 * running it shows the chat log fragment; if the chat has ended it shows a new chat fragment,
 * configured from a serialized SessionConfig extra when one is given. It then attaches a note
 * built from the title and tags extras, the member id and the channel. On recreation it restores
 * only the initialized flag and the chat handle. The ChatListener callbacks keep mChat and
 * mChatInitialized current and close the screen when the chat ends.
 */
package com.welvozo.api.analysis.zendesk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.welvozo.R;
import com.welvozo.api.db.UserUtils;
import com.zendesk.logger.Logger;
import com.zopim.android.sdk.api.Chat;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.chatlog.ZopimChatLogFragment;
import com.zopim.android.sdk.prechat.ChatListener;
import com.zopim.android.sdk.prechat.ZopimChatFragment;
import com.zopim.android.sdk.widget.ChatWidgetService;

import unnamed.DeviceInfoUtils;
import android.support.v4.app.FragmentTransaction;

public class CustomeZopimChatActivity extends AppCompatActivity implements ChatListener {
    private static final String LOG_TAG = "CustomeZopimChatActivity";
    private static final String STATE_CHAT_INITIALIZED = "CHAT_INITIALIZED";
    private static final String EXTRA_CHAT_CONFIG = "CHAT_CONFIG";
    /**
     * Kept across recreation under STATE_CHAT_INITIALIZED. It is set from the session state on a
     * fresh start and by onChatInitialized.
     */
    private boolean mChatInitialized = false;
    private Chat mChat;

    /**
     * Initialized the activity
     *
     * @param savedInstanceState the saved instance data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_custom_zopim_chat);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Either extra may be missing, as when startChat opens this screen. String concatenation
        // then puts the text null into the note.
        String title = getIntent().getStringExtra("title");
        String tags = getIntent().getStringExtra("tags");

        // The toolbar title is fixed text; the title extra is used only in the chat note.
        toolbar.setTitle("Customer Service");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation no fragments are added and no note is set here.
        if (savedInstanceState != null) {
            mChatInitialized = savedInstanceState.getBoolean(STATE_CHAT_INITIALIZED, false);
            mChat = ZopimChat.resume(this);
        } else {
            // The resume action is only logged; the same resume path runs whether or not it is
            // present.
            if (getIntent() != null && "zopim.action.RESUME_CHAT".equals(getIntent()
                    .getAction())) {
                Logger.d(LOG_TAG, "Resume chat request received");
            }

            mChat = ZopimChat.resume(this);
            // A chat that has not ended counts as initialized; for an ended chat the flag stays
            // false until onChatInitialized runs.
            mChatInitialized = !mChat.hasEnded();

            if (!mChat.hasEnded()) {
                Logger.d(LOG_TAG, "Resuming chat log");
                FragmentManager fm = getSupportFragmentManager();
                // Looking up the tag keeps a second log fragment from being added when one is
                // already attached.
                if (fm.findFragmentByTag(ZopimChatLogFragment.class.getName()) == null) {
                    ZopimChatLogFragment logFragment = new ZopimChatLogFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.chat_fragment_container, logFragment,
                            ZopimChatLogFragment.class.getName());
                    ft.commit();
                }
            } else {
                Logger.d(LOG_TAG, "Starting new chat");
                FragmentManager fm = getSupportFragmentManager();
                if (fm.findFragmentByTag(ZopimChatFragment.class.getName()) == null) {
                    ZopimChat.SessionConfig config = null;
                    // Without the extra, the default ZopimChatFragment is used.
                    if (getIntent() != null && getIntent().hasExtra(EXTRA_CHAT_CONFIG)) {
                        config = (ZopimChat.SessionConfig) getIntent().getSerializableExtra(EXTRA_CHAT_CONFIG);
                    }

                    ZopimChatFragment chatFragment = config != null ? ZopimChatFragment.newInstance(config)
                            : new ZopimChatFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.add(R.id.chat_fragment_container, chatFragment,
                            ZopimChatFragment.class.getName());
                    ft.commit();
                }
            }
            String MemberId = UserUtils.getInstances().getMemberId();
            String Channel = DeviceInfoUtils.getChannel();

            // The tags text runs straight into MemberId with no separator. For title Help, tags
            // order, member 42 and channel gp, the note is Help: orderMemberId: 42, then a
            // newline, then Channel: gp and a newline.
            ZopimChatApi.resume(this).setNote(
                    title + ": " +
                            tags + "MemberId: " +
                            MemberId + "\n" +
                            "Channel: " +
                            Channel + "\n");
        }
    }

    /**
     * Stop chat service if it's running
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, not only on creation.
        stopService(new Intent(this, ChatWidgetService.class));
    }

    /**
     * Save chat instance state
     *
     * @param outState out state bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CHAT_INITIALIZED, mChatInitialized);
    }

    /**
     * Log that the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        Logger.d(LOG_TAG, "Activity destroyed");
        super.onDestroy();
    }

    /**
     * Handle back button on action bar
     *
     * @param item selected menu item
     * @return the superclass result for the home button, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    public void onChatLoaded(Chat chat) {
        // Replaces the handle from ZopimChat.resume with the chat the SDK reports as loaded.
        this.mChat = chat;
    }

    @Override
    public void onChatInitialized() {
        mChatInitialized = true;
    }

    @Override
    public void onChatEnded() {
        // Closes this screen as soon as the chat ends.
        finish();
    }
}
