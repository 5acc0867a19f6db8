/*
 * Binds VideoPopup's VideoView and info container from the inflated source view into the popup's
 * fields. It attaches debounced click listeners to both views that forward to the popup's onClick,
 * and it keeps the views so that unbind can replace those listeners. Unbinding works once, and a
 * second call throws.
 */
package com.dalvodor.m.view.popup;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvodor.m.R;
import com.tendcloud.dot.DotOnclickListener;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPopup_ViewBinding implements Unbinder {
   int _talking_data_codeless_plugin_modified;
   private VideoPopup target;
   private View viewPlayer;
   private View viewClInfo;

   public VideoPopup_ViewBinding(VideoPopup target, View source) {
      this.target = target;
      // If the player id is missing or the view cannot be cast to VideoView, this throws.
      View view = Utils.findRequiredView(source, R.id.player, "field 'mVideoView' and method 'onClick'");
      target.mVideoView = Utils.castView(view, R.id.player, "field 'mVideoView'", VideoView.class);
      this.viewPlayer = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      // The local is reused for cl_info after the player's listener has been set.
      view = Utils.findRequiredView(source, R.id.cl_info, "field 'cl_info' and method 'onClick'");
      target.cl_info = Utils.castView(view, R.id.cl_info, "field 'cl_info'", ConstraintLayout.class);
      this.viewClInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      // A null target means unbind already ran, so the exception stops a second clear.
      VideoPopup target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mVideoView = null;
         target.cl_info = null;
         // The forwarding listeners are replaced before the view references are dropped.
         this.viewPlayer.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
         this.viewPlayer = null;
         this.viewClInfo.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
         this.viewClInfo = null;
      }
   }
}
