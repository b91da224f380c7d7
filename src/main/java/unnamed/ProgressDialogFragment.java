/*
 * Shows a title-less, non-cancelable download progress dialog with a transparent background.
 * onViewCreated finds the DownloadProgressView and sets its maximum to 100. Callers then push
 * values through setProgress while the dialog's view exists.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.welvozo.R;
import com.welvozo.view.DownloadProgressView;

/**
 * Desc:带下载进度展示的Dialogfragment
 */
public class ProgressDialogFragment extends DialogFragment {
    private DownloadProgressView progressView;

    public ProgressDialogFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = (DownloadProgressView) view.findViewById(R.id.progress_view);
        // With a maximum of 100, setProgress takes a percentage, so 45 means 45 out of 100.
        progressView.setMax(100);
    }

    /**
     * 设置实时加载进度条
     */
    public void setProgress(int progress) {
        // Calls made before onViewCreated has run are ignored rather than stored, so progress
        // reported that early is lost.
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

}
