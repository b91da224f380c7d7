/*
 * Shows one image enlarged in a title-less dialog with a transparent background. newInstance
 * stores the image path in the arguments under "DATA". onViewCreated loads it into a rounded
 * square image view, with a default icon as placeholder. Tapping the image closes the dialog, and
 * because setCancelable is never turned off, the back key closes it as well.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.frame.library.widget.imgv.SquareImageView;
import com.welvozo.R;

/**
 * Desc:
 * 展示大图效果
 */
public class ScaleImageDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 大图的ImageView控件
     */
    private SquareImageView imageView;

    /**
     * Instantiates a new Scale image dialog fragment.
     */
    public ScaleImageDialogFragment() {
    }

    /**
     * New instance scale image dialog fragment.
     *
     * @param path the path
     * @return the scale image dialog fragment
     */
    public static ScaleImageDialogFragment newInstance(String path) {
        ScaleImageDialogFragment scaleImageDialog = new ScaleImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", path);
        scaleImageDialog.setArguments(bundle);
        return scaleImageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_image_scale_big_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = (SquareImageView) view.findViewById(R.id.imageview);
        imageView.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String path = bundle.getString("DATA");
            // The corner radius comes from the icon_default_corners_radius dimension, converted to
            // pixels. With no arguments, nothing is loaded.
            imageView.loadRoundImage(path, R.drawable.ic_default_icon, getResources().getDimensionPixelOffset(R.dimen.icon_default_corners_radius));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imageview:
                dismiss();
                break;
        }
    }
}
