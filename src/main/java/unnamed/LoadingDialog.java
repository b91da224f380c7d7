/*
 * ProgressDialog with its own layout: an image shown through NetImageView above a text line, not
 * cancelled by touching outside. The views only exist after onCreate, which the platform runs when
 * the dialog is first shown. Text set earlier is stored and applied there.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.frame.library.widget.imgv.NetImageView;

public class LoadingDialog extends ProgressDialog {
    private NetImageView imageView;
    private TextView messageView;

    private String loadingText = "Loading...";
    private int loadingResId = R.drawable.loading1;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deley_load_dialog);
        setCanceledOnTouchOutside(false);
        imageView = (NetImageView) findViewById(R.id.niv);
        messageView = (TextView) findViewById(R.id.tv);
        imageView.loadImage(Integer.valueOf(loadingResId), loadingResId, loadingResId, 0, 0, true);
        messageView.setText(loadingText);
    }

    /**
     * Stores the text and also updates the view if onCreate has already run.
     */
    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        if (messageView != null) {
            messageView.setText(loadingText);
        }
    }

    public void setLoadingTextRes(int loadingResId) {
        // Same as setLoadingText, taking the text from a string resource.
        setLoadingText(getContext().getResources().getString(loadingResId));
    }
}
