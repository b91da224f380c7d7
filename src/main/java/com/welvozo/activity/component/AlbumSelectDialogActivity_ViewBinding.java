/*
 * Connects four views of AlbumSelectDialogActivity (album, camera and cancel buttons and the root
 * layout) to its onClick through debouncing listeners. It keeps each view so that unbind can
 * detach the listener. findRequiredView throws if any id is missing, and unbind works once; a
 * second call throws.
 */
package com.welvozo.activity.component;

import android.view.View;

import butterknife.Unbinder;

import com.welvozo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumSelectDialogActivity_ViewBinding implements Unbinder {
    private AlbumSelectDialogActivity target;

    private View albumButton;
    private View cameraButton;
    private View cancelButton;
    private View rootLayout;

    public AlbumSelectDialogActivity_ViewBinding(AlbumSelectDialogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.album_btn, "method 'onClick'");
        albumButton = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one is released, so a quick double tap does not start two permission requests or two
        // activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_btn, "method 'onClick'");
        cameraButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
        cancelButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
        rootLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners capture the constructor's target parameter, not the field, so
        // removing them is what drops their references to the activity; nulling the field alone
        // would not.
        albumButton.setOnClickListener(null);
        albumButton = null;
        cameraButton.setOnClickListener(null);
        cameraButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
