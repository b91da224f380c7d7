/*
 * Sends delete presses to softKeyListener along three paths: the wrapped input connection's
 * sendKeyEvent, deleteSurroundingText for a single character before the cursor, which is turned
 * into a delete key down and up sent through that same sendKeyEvent, and onKeyDown for hardware
 * keys. When the listener returns true the press is consumed; otherwise the editor's own handling
 * runs.
 */
package com.frame.library.widget.fonts;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * One box of a code input. The delete key reaches the soft key listener even when the box is
 * empty: soft keyboards send it through the input connection (as a key event or as a deletion
 * before the cursor), hardware keyboards as a key press. The listener sees key-down events only.
 */
public class PasswordEditText extends AppCompatEditText {

    /**
     * While null, every key takes the editor's own handling.
     */
    private View.OnKeyListener softKeyListener;

    public PasswordEditText(Context context) {
        super(context);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyListener(View.OnKeyListener listener) {
        this.softKeyListener = listener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (softKeyListener != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // The listener sees the down event first; only when it returns false does the
                    // editor's own deletion run.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return softKeyListener.onKey(PasswordEditText.this, KeyEvent.KEYCODE_DEL, event)
                                || super.sendKeyEvent(event);
                    }
                    // With a listener set, delete key-up events are consumed here and never reach
                    // the editor.
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only the one-character backspace is turned into key events; wider deletions pass
                // through. The up event always returns true, so the result is the listener's
                // result for the down.
                if (softKeyListener != null && beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys skip the input connection, so the listener is also asked here.
        if (softKeyListener != null && keyCode == KeyEvent.KEYCODE_DEL
                && softKeyListener.onKey(this, keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
