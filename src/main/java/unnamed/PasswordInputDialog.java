/*
 * Shows a password dialog whose six-digit widget reports to this class as its input listener. When
 * the widget calls onComplete, the code goes on to the InputListener set by setInputListener, if
 * there is one; the close button hides the keyboard and dismisses without any call.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welvozo.R;
import com.welvozo.view.SixInputWidget;

/**
 * Asks for the six-digit payment password. The listener gets the password once the sixth digit is
 * typed; closing the dialog hands on nothing.
 */
public class PasswordInputDialog extends BaseDialogFragment implements PasswordInputController.CodeListener {

    private SixInputWidget sixInputWidget;
    private InputListener inputListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the content is inflated and set, so it
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_password_input, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sixInputWidget = (SixInputWidget) view.findViewById(R.id.six_widget);
        sixInputWidget.setOnSixInputListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the dialog goes away.
                sixInputWidget.hideKeyboard();
                dismissDialog();
            }
        });
        // Focus is reset after the listeners are in place, so typing starts in the widget.
        sixInputWidget.resetFocus();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onComplete(String code) {
        if (inputListener != null) {
            inputListener.onPasswordInput(code);
        }
    }

    @Override
    public void onDelete() {
    }

    public interface InputListener {
        void onPasswordInput(String pwd);
    }
}
