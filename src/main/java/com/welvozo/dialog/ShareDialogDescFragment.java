/*
 * Shows a second share step that previews the share image and its caption, then copies the caption
 * and hands the image to Instagram through ShareUtils or to Facebook through the Facebook SDK
 * share dialog. The values stored by newInstance are read back in onCreate, and the views are
 * filled in onViewCreated. The ShareDialog and CallbackManager built there receive the SDK result
 * through onActivityResult. Each SDK callback shows a toast, provided the host activity is still
 * alive, and then closes the dialog.
 */
package com.welvozo.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovo.rxnet.utils.LogUtils;

import com.facebook.FacebookException;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.frame.library.widget.imgv.NetImageView;
import com.welvozo.R;
import com.welvozo.api.ShareUtils;

import unnamed.BaseDialogFragment;
import com.facebook.CallbackManager;
import unnamed.KeyboardUtils;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import unnamed.ToastUtils;

/**
 * 分享朋友圈 或ins
 */
public class ShareDialogDescFragment extends BaseDialogFragment {

    /**
     * Captured once in onCreate and used later for toasts and clipboard copies that run inside
     * callbacks.
     */
    private Context context;

    @BindView(R.id.share_img_iv)
    NetImageView mShareImgIv;

    @BindView(R.id.share_copy_content_tv)
    TextView mCopyContentTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * All three stay null when the fragment has no arguments. platformName picks the branch the
     * next button takes and is also inserted into the success and error toasts.
     */
    private String content;
    private String platformName;
    private String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        // Only the three keys written by newInstance are read here.
        if (bundle != null) {
            platformName = bundle.getString("platformName");
            content = bundle.getString("content");
            imagePath = bundle.getString("imagePath");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_desc_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share dialog must exist before any click, because the next button and
        // onActivityResult both use the fields it sets.
        initShareDialog();
        mShareImgIv.loadImage(imagePath, R.mipmap.ic_product_img_bg);
        mCopyContentTv.setText(content);
        // 监听view整个布局绘制
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        // 滚动至底部
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is how the SDK delivers the share result to the callback registered in
        // initShareDialog.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    /**
     * Creates a new CallbackManager and a ShareDialog tied to this fragment. The SDK therefore
     * starts its share screen from the fragment, and the result comes back through
     * onActivityResult above.
     */
    private void initShareDialog() {
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // The result can arrive after the activity is detached or finishing; returning
                // early skips getString and the dismiss on a host that is gone.
                if (!isActivityAlive()) {
                    return;
                }
                LogUtils.d("share------>onSuccess  " + result);
                // share_success takes platformName as its format argument, so a Facebook share
                // shows the message with "Facebook" filled in.
                ToastUtils.show(context, getString(R.string.share_success, platformName));
                dismissDialog();
            }

            @Override
            public void onCancel() {
                if (!isActivityAlive()) {
                    return;
                }
                LogUtils.e("share------>onCancel ");
                ToastUtils.show(context, R.string.share_cancel);
                dismissDialog();
            }

            @Override
            public void onError(FacebookException error) {
                if (!isActivityAlive()) {
                    return;
                }
                LogUtils.e("share------>onError " + error.getMessage());
                ToastUtils.show(context, getString(R.string.share_error, platformName));
                dismissDialog();
            }
        });
    }

    /**
     * The caption is copied first because neither platform branch passes the text to the target
     * app, so the user can paste it there. For Instagram with an empty imagePath nothing else
     * happens and the dialog stays open. Any other platformName only gets the copy.
     */
    @OnClick({
            R.id.next_btn,
            R.id.cancel_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                dismissDialog();
                break;
            case R.id.next_btn:
                if (!TextUtils.isEmpty(content))
                    KeyboardUtils.copyToClipboard(context, content);

                if ("Instagram".equals(platformName)) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        ShareUtils.shareByInstagram(getActivity(), imagePath);
                        dismissDialog();
                    }
                } else if ("Facebook".equals(platformName)) {
                    // The image file is decoded into a Bitmap in memory and wrapped as a single
                    // photo. The dialog is not dismissed here; one of the SDK callbacks closes it
                    // when the share ends.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(bitmap)
                            .build();
                    SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .build();
                    // NATIVE mode asks the SDK to share through the installed Facebook app.
                    shareDialog.show(sharePhotoContent, ShareDialog.Mode.NATIVE);

                }

                break;
        }
    }

    /**
     * True only while the fragment is attached and its activity is not finishing.
     */
    private boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Stores the three values in the argument bundle under the keys onCreate reads, so they come
     * back if the system recreates the fragment.
     */
    public static ShareDialogDescFragment newInstance(String shareImagePath, String shareContent, String platformName) {
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", shareImagePath);
        bundle.putString("content", shareContent);
        bundle.putString("platformName", platformName);
        ShareDialogDescFragment fragment = new ShareDialogDescFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
