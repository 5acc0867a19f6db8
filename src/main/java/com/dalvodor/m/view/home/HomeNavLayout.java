/*
 * Fills a home-screen block with icon shortcuts, a promotional image and a paged grid of strategy
 * channels, and opens a different screen when one of them is tapped. setViewPage splits a channel
 * list into grid pages of six, adds a row of dots and keeps the highlighted dot in step with the
 * current page. setData labels the existing children of one FlowLayout with icon entries, loads
 * their images without blocking, and tags each child with its entry so that onClick can hand it to
 * go. go chooses the screen or event from the entry's numeric type. The bound fields are filled in
 * onFinishInflate, and the host activity comes from setHomeActivity; both must happen before the
 * setters are used.
 */
package com.dalvodor.m.view.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.DealPriceActivity;
import com.dalvodor.m.activity.H5Activity;
import com.dalvodor.m.activity.HomeActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseQuestionActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.activity.StrategyDetailActivity;
import com.dalvodor.m.activity.bigv.ProfessorIndexActivity;
import com.dalvodor.m.adapter.home.GridViewAdapter;
import com.dalvodor.m.adapter.home.ViewPagerAdapter;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.StrategyFragment;
import com.dalvodor.m.fragment.StrategyListFragment;
import com.dalvodor.m.model.StrategyResponse;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DateUtils;
import com.dalvodor.m.utilities.SharedPrefsUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.ViewPagerV4;
import com.dalvodor.m.view.autoscroll.XCycleRollingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.tendcloud.dot.DotXOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNavLayout extends LinearLayout implements View.OnClickListener {
  /**
   * Number of grid items per page; setViewPage uses it to count pages and to map a tapped item to
   * its index in the full list.
   */
  private final int pageSize = 6;
  @BindView(R.id.fl_type)
  FlowLayout mFlType;
  @BindView(R.id.fl_type_three)
  FlowLayout mFlTypeThree;
  @BindView(R.id.xv)
  XCycleRollingView autoScroll;
  @BindView(R.id.ll_auto)
  LinearLayout mLlAuto;
  @BindView(R.id.iv_badge)
  ImageView iv_badge;

  @BindView(R.id.ll_viewpage)
  LinearLayout mLlViewPage;
  @BindView(R.id.ll_dot)
  LinearLayout mLlDot;
  @BindView(R.id.viewPager)
  ViewPagerV4 mViewPage;
  @BindView(R.id.iv_help)
  RatioImageView mIVHelp;
  @BindView(R.id.iv_propaganda)
  RatioImageView mIvPropaganda;
  /**
   * Built while the view is being constructed, after the superclass constructor, so getContext is
   * already available; gives a placeholder for an empty or failed image, caches on disk and rounds
   * corners by 4dp.
   */
  DisplayImageOptions options = new DisplayImageOptions.Builder()
      .showImageForEmptyUri(R.mipmap.default_img_house)
      .showImageOnFail(R.mipmap.default_img_house)
      .cacheOnDisk(true)
      .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
      .build();
  /**
   * Index of the page whose dot is highlighted; setViewPage resets it to zero, the page listener
   * advances it, and item clicks use it to offset positions.
   */
  private int currentIndex;
  /**
   * Used for its layout inflater in setViewPage and for tab switching in go; until setHomeActivity
   * is called it stays null.
   */
  HomeActivity homeActivity;

  public HomeNavLayout(Context context) {
    super(context);
  }

  public HomeNavLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public HomeNavLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Rebuilds the pager: one GridView per page, then one dot per page, and a page listener only
   * when there is more than one page; subjectList must be non-null and homeActivity must already
   * be set.
   */
  public void setViewPage(List<StrategyResponse.ChannelsBean> subjectList) {
    mLlDot.removeAllViews();
    currentIndex = 0;
    // Rounds up so that a partial last page still gets a grid: 13 channels give ceil(2.17) = 3
    // pages, and an empty list gives 0 pages, which leaves an empty pager and hidden dots.
    int pageCount = (int) Math.ceil(subjectList.size() * 1.0 / pageSize);
    List<View> pageViews = new ArrayList<View>();
    for (int i = 0; i < pageCount; i++) {
      GridView gridView = (GridView) homeActivity.getLayoutInflater().inflate(R.layout.layout_grid_view, mViewPage, false);
      // Each adapter receives the whole list plus its page number and page size, and from those it
      // selects the slice that the page shows.
      gridView.setAdapter(new GridViewAdapter(getContext(), subjectList, i, pageSize));
      // A transparent selector removes the default highlight on a pressed item.
      gridView.setSelector(new ColorDrawable(0));
      pageViews.add(gridView);
      gridView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Turns the position within a page into a list index: on page 1, position 2 becomes 2 +
          // 1 * 6 = 8. With a single page no page listener is added, so currentIndex stays 0 and
          // positions map directly.
          position += currentIndex * pageSize;
          V3Utils.onEvent(getContext(), "点击攻略分类", "");
          StrategyFragment.go(getContext(), subjectList.get(position).channel);
        }
      }));
    }
    mViewPage.setAdapter(new ViewPagerAdapter(pageViews));
    for (int i = 0; i < pageCount; i++) {
      View vDot = homeActivity.getLayoutInflater().inflate(R.layout.view_dot, null);
      mLlDot.addView(vDot);
    }
    // The first dot starts as selected and is widened to 10dp, while the other dots keep the size
    // from their layout.
    if (pageCount > 1) {
      mLlDot.setVisibility(View.VISIBLE);
      mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
      RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mLlDot.getChildAt(0).findViewById(R.id.v_dot).getLayoutParams();
      layoutParams2.width = AppUtils.dp2px(getContext(), 10);
      mLlDot.getChildAt(0).findViewById(R.id.v_dot).setLayoutParams(layoutParams2);
      mViewPage.addOnPageChangeListener(DotXOnPageChangeListener.getDotOnPageChangeListener(mViewPage, new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
          // The old dot is reset to normal at 5dp before currentIndex is overwritten; changing the
          // order would leave two dots highlighted.
          mLlDot.getChildAt(currentIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
          RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mLlDot.getChildAt(currentIndex).findViewById(R.id.v_dot).getLayoutParams();
          layoutParams1.width = AppUtils.dp2px(getContext(), 5);
          mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
          RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mLlDot.getChildAt(position).findViewById(R.id.v_dot).getLayoutParams();
          layoutParams2.width = AppUtils.dp2px(getContext(), 10);
          currentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
      }));
    }
    else {
      mLlDot.setVisibility(View.GONE);
    }
  }

  public void setHomeActivity(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  /**
   * Only reuses the children already present in mFlType, never adds any, so the layout decides how
   * many icons can show; the response must be non-null with a non-null fourIcon list.
   */
  public void setData(HomeInfoNewResponse dataDTOList) {
    mFlTypeThree.removeAllViews();
    int childCount = mFlType.getChildCount();
    // Stops at whichever is smaller: 4 children with 6 icons fill 4, and 4 children with 2 icons
    // fill 2.
    for (int i = 0; i < childCount && i < dataDTOList.fourIcon.size(); i++) {
      View childAt = mFlType.getChildAt(i);
      TextView tv = null;
      // A child is either the label itself or a FrameLayout that wraps a label with id home_fun2.
      if (childAt instanceof TextView) {
        tv = (TextView) childAt;
      }
      else if (childAt instanceof FrameLayout) {
        tv = childAt.findViewById(R.id.home_fun2);
      }
      final HomeInfoNewResponse.FourIconDTO data = dataDTOList.fourIcon.get(i);
      tv.setText(data.title);
      tv.setTag(data);
      // The tag carries the entry to onClick, which reads it back and passes it to go.
      tv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
      final TextView finalTv = tv;
      // The image loads without blocking; finalTv lets the callback update this particular label
      // once the bitmap arrives, and a failed load leaves the label with no icon.
      ImageLoader.getInstance().loadImage(data.image, new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
          // Marking the bitmap as 320dpi makes BitmapDrawable scale it to the screen: a 96px
          // bitmap is drawn 144px wide on a 480dpi display.
          loadedImage.setDensity(320);
          finalTv.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), loadedImage), null, null);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
      });
      tv.setVisibility(View.VISIBLE);

      if (i < dataDTOList.fourIcon.size()) {

      }
    }
    // With no promotional entry the image is hidden; otherwise it gets the shared options, and its
    // tag routes a tap through onClick.
    if (dataDTOList.propaganda != null) {
      ImageLoader.getInstance()
          .displayImage(dataDTOList.propaganda.image, mIvPropaganda, options);
      mIvPropaganda.setVisibility(VISIBLE);
      mIvPropaganda.setTag(dataDTOList.propaganda);
      mIvPropaganda.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }
    else {
      mIvPropaganda.setVisibility(GONE);
    }
    // Hides the children left over from a longer earlier list: 5 children with 3 icons hide
    // children 3 and 4. Children filled by the first loop are made visible again there.
    for (int i = dataDTOList.fourIcon.size(); i < childCount; i++) {
      View childAt = mFlType.getChildAt(i);
      childAt.setVisibility(View.GONE);
    }
    setVisibility(View.VISIBLE);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);

  }


  @Override
  public void onClick(View v) {
    // Expects the tag set in setData, so only views tagged with an entry may use this listener.
    HomeInfoNewResponse.FourIconDTO data = (HomeInfoNewResponse.FourIconDTO) v.getTag();
    Pair<String, String> eventValue = new Pair<>("业态名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(), data.title));

    go(data);
  }

  /**
   * Dispatches on data.type, and each matching branch returns; a null entry or a type of zero or
   * below does nothing, and any other unmatched type falls through to the house-match screen.
   */
  public void go(HomeInfoNewResponse.FourIconDTO data) {
    if (data == null || data.type <= 0) {
      return;
    }
    else if (data.type == 60) {
      H5Activity.go(getContext(), data.link, data.title);
      return;
    }
    else if (data.type == 53) {
      StrategyFragment.go(getContext(), null);
      return;
    }
    else if (data.type == 54) {
      // Unlike the types 56, 57, 58 and 61, types 54 and 55 copy the title onto data.data without
      // creating one, so they need it to be present.
      HomeInfoNewResponse.DataDTO dataDTO = data.data;
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);
      StrategyListFragment.go(getContext(), json);
      return;
    }
    else if (data.type == 55) {

      HomeInfoNewResponse.DataDTO dataDTO = data.data;
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);
      StrategyListFragment.go(getContext(), json);
      return;
    }
    else if (data.type == 58) {
      HomeInfoNewResponse.DataDTO dataDTO = data.data;

      // Records the current time under DEAL_PRICE_LOOK_TIME and hides the badge; type 61 does the
      // same before opening its own screen.
      SharedPrefsUtils.putLong("DEAL_PRICE_LOOK_TIME", DateUtils.longtime());
      if (dataDTO == null) {
        dataDTO = new HomeInfoNewResponse.DataDTO();
      }
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);

      DealPriceActivity.go(getContext(), json);
      iv_badge.setVisibility(View.GONE);

      V3Utils.onEvent(getContext(), "点击查成交价", "");
      return;
    }
    else if (data.type == 61) {
      HomeInfoNewResponse.DataDTO dataDTO = data.data;

      SharedPrefsUtils.putLong("DEAL_PRICE_LOOK_TIME", DateUtils.longtime());
      if (dataDTO == null) {
        dataDTO = new HomeInfoNewResponse.DataDTO();
      }
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);

      iv_badge.setVisibility(View.GONE);

      ProfessorIndexActivity.go(getContext());

      V3Utils.onEvent(getContext(), "大V聊房", "");

      return;
    }
    else if (data.type == 56) {
      HomeInfoNewResponse.DataDTO dataDTO = data.data;


      if (dataDTO == null) {
        dataDTO = new HomeInfoNewResponse.DataDTO();
      }
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);

      HouseQuestionActivity.go(getContext(), json);

      V3Utils.onEvent(getContext(), "点击买房问答", "");
      return;
    }
    else if (data.type == 28) {

      HouseMatch3Fragment.go(getContext(), "1");
      V3Utils.onEvent(getContext(), " 帮我找房-首页", "");
      return;
    }
    else if (data.type == 59) {
      // Types 59 and 22 read data.data.id, so they also need data.data to be present.
      StrategyDetailActivity.go(getContext(), data.data.id + "", "0");
      V3Utils.onEvent(getContext(), "点击查开盘动态/查学区", "");
      return;
    }
    else if (data.type == 38) {

      // Switches the host's tab to index 1 only when the host activity is set; otherwise the tap
      // is ignored.
      if (homeActivity != null) {
        homeActivity.nav(1);
        V3Utils.onEvent(getContext(), "点击找楼盘", "");
      }
      return;
    }
    else if (data.type == 57) {
      HomeInfoNewResponse.DataDTO dataDTO = data.data;


      if (dataDTO == null) {
        dataDTO = new HomeInfoNewResponse.DataDTO();
      }
      dataDTO.title = data.title;
      String json = new Gson().toJson(dataDTO);

      OpenProductActivity.go(getContext(), json);

      V3Utils.onEvent(getContext(), "点击查开盘动态/查学区", "");
      return;
    }
    else if (data.type == 22) {

      HouseDetailActivity.go(getContext(), String.valueOf(data.data.id));
      return;
    }
    // Reached by any positive type not listed above; it opens the same screen as type 28 but sends
    // no event.
    HouseMatch3Fragment.go(getContext(), "1");


  }
}
