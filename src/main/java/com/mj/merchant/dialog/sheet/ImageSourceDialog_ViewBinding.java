/*
 * ButterKnife binding for ImageSourceDialog. It finds the three buttons and the vVideo view in the
 * inflated layout and assigns them to the dialog's fields. It wires each button to onViewClicked,
 * passing the tapped view so the dialog can switch on its id. Each button view is also kept in its
 * own field, so that unbind can remove that button's listener later.
 */
package com.mj.merchant.dialog.sheet;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mj.merchant.R;

public class ImageSourceDialog_ViewBinding implements Unbinder {
  private ImageSourceDialog target;

  private View btnPhotographyView;

  private View btnAlbumView;

  private View btnVideoView;

  @UiThread
  public ImageSourceDialog_ViewBinding(ImageSourceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.btnOpPhotography, "field 'btnPhotography' and method 'onViewClicked'");
    target.btnPhotography = Utils.castView(view, R.id.btnOpPhotography, "field 'btnPhotography'", Button.class);
    btnPhotographyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpAlbum, "field 'btnAlbum' and method 'onViewClicked'");
    target.btnAlbum = Utils.castView(view, R.id.btnOpAlbum, "field 'btnAlbum'", Button.class);
    btnAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onViewClicked'");
    target.btnVideo = Utils.castView(view, R.id.btnVideo, "field 'btnVideo'", Button.class);
    btnVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vVideo gets no click listener, so it needs no saved view for unbind to clean up.
    target.vVideo = Utils.findRequiredView(source, R.id.vVideo, "field 'vVideo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSourceDialog target = this.target;
    // A second unbind throws. On the first call, the dialog's fields are cleared before the
    // listeners are removed from the kept button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPhotography = null;
    target.btnAlbum = null;
    target.btnVideo = null;
    target.vVideo = null;

    btnPhotographyView.setOnClickListener(null);
    btnPhotographyView = null;
    btnAlbumView.setOnClickListener(null);
    btnAlbumView = null;
    btnVideoView.setOnClickListener(null);
    btnVideoView = null;
  }
}
