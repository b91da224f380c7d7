/*
 * Shows a title-less, non-cancelable dialog with a text message and two buttons. newInstance
 * stores the message in the arguments, and onViewCreated reads it back into the content view and
 * wires both buttons to onClick, which forwards to the listener set by setListener. Neither button
 * closes the dialog, so the listener or caller must close it, for example through dismissDialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvozo.R;

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private AlertDialogListener listener;

    public AlertDialogFragment() {

    }

    /**
     * The text goes into the arguments bundle under the key "DATA" rather than into a field,
     * because the framework restores arguments when it recreates the fragment.
     */
    public static AlertDialogFragment newInstance(String content) {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", content);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses are ignored, so the dialog ends only through the listener's reaction to a
        // button or through dismissDialog.
        setCancelable(false);
        View rootView = inflater.inflate(R.layout.fragment_dialog_alert, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = (TextView) view.findViewById(R.id.dialog_content_tv);
        cancelButton = (TextView) view.findViewById(R.id.dialog_cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.dialog_confirm_btn);

        Bundle bundle = getArguments();
        // With no arguments the content view is left as inflated.
        if (bundle != null) {
            String content = bundle.getString("DATA");
            contentView.setText(content);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialog_cancel_btn:
                // With no listener set, the button does nothing.
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.dialog_confirm_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public interface AlertDialogListener {
        void onCancel();

        void onConfirm();
    }

    public void setListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses the dialog if it is shown; does nothing otherwise.
     */
    public void dismissDialog() {
        // isAdded skips fragments that are not attached. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws once the host's state has been saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
