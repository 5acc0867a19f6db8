/*
 * Extends the H5 web page screen with a floating chat button over the web view. It also carries a
 * house detail object under the key "hd" through the launching intent and the saved state. go puts
 * the detail into the intent that create builds with the page url and title. initIntent reads it
 * back, and onSaveInstanceState writes it again so it survives recreation of the activity.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.tendcloud.dot.DotOnclickListener;

public class HouseDetailMapActivity extends H5Activity {
  int _talking_data_codeless_plugin_modified;
  HouseDetailResponse info;
  @Override
  protected void initIntent(Bundle bundle) {
    super.initIntent(bundle);
    // Null when the extra is absent, for example when the screen was started with create alone
    // rather than go.
    info= (HouseDetailResponse) bundle.getSerializable("hd");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Stored under the same key initIntent reads, so a restored bundle takes the same path as a
    // fresh launch.
    outState.putSerializable("hd", info);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void initContentView(View base_content_layout) {
    super.initContentView(base_content_layout);
    // The cast assumes the web view's direct parent is a FrameLayout and throws otherwise. The
    // button is added to that parent so it sits on top of the page.
    FrameLayout layout= (FrameLayout) mWebView.getParent();
    ImageView fabChat = new ImageView(this);
    fabChat.setImageResource(R.mipmap.fab_chat);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // In a FrameLayout, a vertically centered child with a top margin is shifted down by that
    // margin. The 120 dp top margin, converted to pixels by dp2px, therefore places the button
    // below the middle, 12 dp in from the right edge.
    layoutParams.gravity=Gravity.CENTER_VERTICAL|Gravity.RIGHT;
    layoutParams.rightMargin= AppUtils.dp2px(this,12);
    layoutParams.topMargin= AppUtils.dp2px(this,120);
    fabChat.setLayoutParams(layoutParams);
    layout.addView(fabChat,layoutParams);
    fabChat.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HouseDetailResponse detail=info;
        new Pair<>("position","周边地图");
        new Pair<>("楼盘名称",DalvodorConfig.getCurrentCity()+"_"+ (detail == null ? "" : detail.title));
      }
    }));
  }

  /**
   * Builds the intent without the "hd" extra. Callers that need the detail on the new screen use
   * go.
   */
  public static Intent create(Context context,String url,String title){
    Intent intent=new Intent(context, HouseDetailMapActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    return intent;
  }
  /**
   * The detail rides in the intent as a Serializable, alongside the url and title extras set by
   * create.
   */
  public static void go(Context context,String url,String title,HouseDetailResponse detail){
    Intent intent=create(context, url, title);
    intent.putExtra("hd",detail);
    context.startActivity(intent);
  }
}
