/*
 * Drives a row of single-character PasswordEditText fields that together collect a code. Callers
 * add the fields in order with addEditText and then call setupListeners, which attaches a text
 * watcher and the shared delete-key handler to each field and focuses the first. Accepted
 * characters are appended to codeParts while focusIndex moves forward. When focusIndex passes the
 * last field, the joined code goes to CodeListener.onComplete. The delete key moves focusIndex
 * back and trims codeParts from there.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.frame.library.widget.fonts.PasswordEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入控制器
 *
 */
public class PasswordInputController {

    private final List<PasswordEditText> editTexts = new ArrayList<>();
    private final List<String> codeParts = new ArrayList<>();
    private CodeListener listener;
    /**
     * Index of the field that should take the next character. It equals the field count once every
     * field is filled.
     */
    private int focusIndex = 0;
    private DeleteKeyListener keyListener = new DeleteKeyListener();

    public void addEditText(PasswordEditText editText) {
        editTexts.add(editText);
    }

    public void setupListeners() {
        for (int index = 0; index < editTexts.size(); index++) {
            PasswordEditText editText = editTexts.get(index);
            editText.setSoftKeyListener(keyListener);
            int finalIndex = index;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String newNum = s.toString().trim();
                    if (TextUtils.isEmpty(newNum)) {
                        return;
                    }

                    // keep only the first character
                    if (newNum.length() > 1) {
                        // Setting the shortened text fires this watcher again with one character,
                        // which is then handled as normal input.
                        editText.setText(newNum.substring(0, 1));
                        return;
                    }

                    String aPoint = ".";
                    // After a character is accepted, the field's text is replaced by the point.
                    // That re-entrant call lands here and is ignored, so it is never stored as a
                    // code part.
                    if (newNum.indexOf(aPoint) > -1) {
                        if (focusIndex >= editTexts.size()) {
                            editText.setFocusable(true);
                            editText.setFocusableInTouchMode(true);
                            editText.requestFocus();
                            editText.findFocus();
                            editText.setSelection(newNum.length());
                        }
                        return;
                    }
                    codeParts.add(newNum);
                    focusIndex = finalIndex + 1;
                    focusItem(focusIndex);
                    // Example with four fields: typing 1, 2, 3 and 4 leaves focusIndex at 4, so
                    // onComplete receives 1234.
                    if (focusIndex >= editTexts.size() && listener != null) {
                        StringBuffer code = new StringBuffer();
                        code.setLength(0);
                        for (String codePart : codeParts) {
                            code.append(codePart);
                        }
                        listener.onComplete(code.toString());
                    }
                    editText.setText(".");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        focusItem(0);
    }

    /**
     * Only the field at position stays focusable and takes focus; all others are made unfocusable,
     * so the user cannot tap into another field. A position past the last field, as after
     * completion, leaves no field focusable.
     */
    public void focusItem(int position) {
        //Loop item
        outside:
        for (int index = 0; index < editTexts.size(); index++) {
            PasswordEditText editText = editTexts.get(index);
            if (position == index) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.findFocus();
                continue outside;
            }
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    public void clearFrom(int position) {
        // Walking from the end keeps the indexes of earlier code parts valid while later ones are
        // removed. With four parts, clearFrom(2) removes indexes 3 and then 2, leaving two.
        // Clearing a field's text fires its watcher with empty text, which returns early.
        for (int index = editTexts.size() - 1; index >= 0; index--) {
            if (index >= position) {
                editTexts.get(index).setText("");
                if (codeParts.size() > index) {
                    codeParts.remove(index);
                }
            }
        }
    }

    public String getCode() {
        StringBuffer code = new StringBuffer();
        code.setLength(0);
        for (String codePart : codeParts) {
            code.append(codePart);
        }
        return code.toString();
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public interface CodeListener {

        void onDelete();

        void onComplete(String code);

    }

    class DeleteKeyListener implements View.OnKeyListener {
        private DeleteKeyListener() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // With four fields, a full code (focusIndex 4) steps back to 3, index 2 steps back
                // to 1, and index 0 stays at 0.
                focusIndex = focusIndex > 0 ? (focusIndex >= editTexts.size() ? editTexts.size() - 1 : focusIndex - 1) : 0;
                focusItem(focusIndex);
                clearFrom(focusIndex);
                if (listener != null) {
                    listener.onDelete();
                }
                // Returning true consumes the delete key; other keys return false and are handled
                // normally.
                return true;
            }
            return false;
        }
    }
}
