/*
 * Assigns SubAlbumActivity's recycler view field by looking up its id in the source view, and
 * clears it again on unbind.
 */
package com.video.player.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hdvideoplayer.mediaplayer.R;

public class SubAlbumActivity_ViewBinding implements Unbinder {
  private SubAlbumActivity target;

  public SubAlbumActivity_ViewBinding(SubAlbumActivity target, View source) {
    this.target = target;

    target.recyclerViewVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recyclerViewVideoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubAlbumActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewVideoList = null;
  }
}
