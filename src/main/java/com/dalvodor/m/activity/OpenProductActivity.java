/*
 * Shows a list of property cards with a header line, a push banner and a share button. The launch
 * JSON under "af.data" becomes bean in initIntent. initContentView builds a RecyclerView whose
 * adapter uses HeaderDelegate at position 0 and DealItemDelegate for cards, then starts the list
 * and share requests. loadList fills the adapter and hands the month to the header. Each onResume
 * refreshes the banner, and a card's booking button goes through OrderProcessor, with a
 * quick-login dialog first when logged out.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.home.SpacesItemDecoration;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.PushStart;
import com.dalvodor.m.model.home.HomeInfoNewResponse;
import com.dalvodor.m.model.house.OpenProductResponse;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.model.request.StrategyRequest;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.ObjectUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.EmptyView;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.home.FlexibleRoundedBitmapDisplayer;
import com.netease.nis.quicklogin.QuickLogin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OpenProductActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initContentView and cleared by the unbinder in onDestroy.
     */
    @BindView(R.id.strategy_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_product)
    EmptyView empty_product;


    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Push banner: mTvLeft shows the description and dismisses it, mTvRight shows the action text
     * and runs AppUtils.initClickListener.
     */
    @BindView(R.id.ll_push)
    LinearLayout mLlPush;

    HeaderDelegate headerDelegate;
    AfRecyclerAdapter adapter;
    public OpenProductActivity openProductActivity=this;
    OpenProductResponse openProductResponse;
    /**
     * Sent by loadList after ObjectUtils.objectToMap; initContentView sets page to 1 before the
     * first load.
     */
    StrategyRequest request = new StrategyRequest();
    Unbinder unbinder;
    /**
     * Raw launch JSON, kept so onSaveInstanceState can store it again.
     */
    String json;
    protected ImageView mShare;
    /**
     * Null until getShareInfo succeeds; the share button does nothing before then.
     */
    ShareInfoResponse shareInfoResponse;
    HomeInfoNewResponse.DataDTO bean;



    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Reads bean.title, so initIntent must already have parsed the launch JSON.
        setTitle(bean.title);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
       int padding = AppUtils.dp2px(this, 10);
        // Left, top and bottom padding are 10dp converted to pixels; the right padding is a fixed
        // 20 pixels.
        mShare.setPadding(padding, padding, 20, padding);
    }
    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // Binding has to come before any use of recyclerView or the banner views below.
        this.unbinder = ButterKnife.bind(this, view);
        if (this.bean != null && StringUtils.isBlank(this.bean.title)) {
            setTitle(this.bean.title);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new AfRecyclerAdapter();
        // Also stored in the field, because loadList's callback sets the month title through it.
        HeaderDelegate headerDelegate = new HeaderDelegate();
        this.headerDelegate = headerDelegate;
        // View type -2 is the header and 0 the cards; HeaderDelegate matches only position 0,
        // DealItemDelegate every position.
        this.adapter.registerDelegate(-2, headerDelegate);
        this.adapter.registerDelegate(0, new DealItemDelegate(this));
        this.recyclerView.setAdapter(this.adapter);
        // Rows are separated only by a bottom gap from the bottom1 dimension.
        this.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, getResources().getDimensionPixelSize(R.dimen.bottom1)));
        this.request.page = 1;
        setOnClickListener(mTvRight, mTvLeft);
        // The list and the share data are fetched independently; sharing works only once the
        // second has arrived.
        loadList();
        getShareInfo();

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clearing the global flag makes every later setPush, including the one on each onResume,
        // keep the banner hidden.
        if (v == mTvLeft) {

            mLlPush.setVisibility(View.GONE);
            DalvodorConfig.isOpenPushOenProduct=false;

        }else if (v == mTvRight) {
            AppUtils.initClickListener(this);
        }else if (v == mShare) {
            if (shareInfoResponse != null) {
                // The list is captured as a bitmap on the first share only and cached on the
                // response, so later shares reuse that image even if the list changed.
                if (shareInfoResponse.getBitmap() == null) {
                    shareInfoResponse.setBitmap(ShareUtils.view2Bitmap(recyclerView));
                }
                // The share path carries the current city code: code 5 gives
                // /page/packB/pages/open-news/index?city_id=5.
                String format = String.format("/page/packB/pages/open-news/index?city_id=%s", Integer.valueOf(DalvodorConfig.getCurrentCityCode()));
                ShareUtils.showShareOne(this, shareInfoResponse.getPD(format));
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the banner follows changes in AppUtils.isOn or in the server
        // text.
        loadPushDesc();


    }
    public void loadList() {
        // On success the response replaces the whole list rather than appending to it.
        RequestUtils.openProductList(this,ObjectUtils.objectToMap(request), new ServerBaseObserver<OpenProductResponse>() {
            // Failures are ignored: the list stays as it was, empty on first load, and the header
            // gets no title.
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                //失败
            }

            @Override
            public void onSuccess(OpenProductResponse data1) {
                if (data1!=null&&data1.data!=null) {
                    openProductResponse=data1;
                    // If no header holder is bound yet, HeaderDelegate keeps this text until one
                    // is.
                    headerDelegate.setInfo(String.format("%s将开盘", data1.month));
                    adapter.setDataList(data1.data);
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }
    public void getShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("onlineType", ShareType.OPEN_PRODUCT.getValue());

        RequestUtils.getShareInfo(this,map, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }

            @Override
            public void onSuccess(ShareInfoResponse data1) {
                // Stored even when null, which leaves the share button inert.
                shareInfoResponse=data1;

            }
        });
    }





    @Override
    protected int getContentLayout() {
        return  R.layout.open_product;
    }

    /**
     * The banner is visible only when start is non-null and isOpenPushOenProduct is still set;
     * every other case hides it.
     */
    public void setPush(PushStart start) {
        if (start == null) {
           mLlPush.setVisibility(View.GONE);
        }else if (DalvodorConfig.isOpenPushOenProduct){
            mTvLeft.setText(start.desc);
            if (start.title != null) {

                    // A title without ">" gets " >" appended: "Open" becomes "Open >", while "Go
                    // >" stays as is.
                    mTvRight.setText(start.title.contains(">")?start.title:(start.title + " >"));

            }
            mLlPush.setVisibility(View.VISIBLE);
        }else{
            mLlPush.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initInitData() {
        super.initInitData();



    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public static void go(Context context,String json) {
        context.startActivity(create(context,json));
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the launch intents use.
        outState.putString("af.data", this.json);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if initContentView never ran, so unbind is only called after a real
        // bind.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }
    /**
     * Puts the JSON under "af.data", the key initIntent reads.
     */
    public static Intent create(Context context,String data) {
        Intent intent = new Intent(context, OpenProductActivity.class);
        intent.putExtra("af.data", data);
        return intent;
    }
    public static void goPush(Context context,String data) {
        Intent intent = new Intent(context, OpenProductActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Same key as create, carried in a Bundle added through putExtras; initIntent reads both
        // forms alike.
        bundle.putString("af.data",data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent(Bundle extras) {
        super.initIntent(extras);
        // extras must be non-null; a missing key leaves json null.
        this.json = extras.getString("af.data");
        this.bean = new Gson().fromJson(this.json, HomeInfoNewResponse.DataDTO.class);

    }

    public void loadPushDesc() {
        // When AppUtils.isOn returns true the banner is hidden without a server request.
        if(AppUtils.isOn(this)){
            setPush(null);
            return ;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("key", "open_product_push_desc");
        RequestUtils.pushStartDetail(this,map, new ServerBaseObserver<PushStart>() {
            // A failure leaves the banner as it was; success hands the result, possibly null, to
            // setPush, which decides visibility.
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                //失败
            }

            @Override
            public void onSuccess(PushStart data) {
              setPush(data);
            }
        });
    }

    public static class HeaderVH extends AfViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        OpenProductResponse.OpenProductItem info;

        public HeaderVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

        }

        /**
         * Called by HeaderDelegate, directly or on first bind, with the month text from loadList.
         */
        public void setInfo(String title) {

          mTvTitle.setText(title);
        }
    }

    /**
     * Holder for one project card: setInfo fills the views and prepares the login and order
     * helpers, and onClick handles the booking button or the card body.
     */
    public static class OpenItemVH extends AfViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_usage)
        TextView tvUsage;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_img1)
        RatioImageView mIvImg1;
        @BindView(R.id.iv_img2)
        RatioImageView mIvImg2;
        @BindView(R.id.iv_img3)
        RatioImageView mIvImg3;
        @BindView(R.id.rb_order)
        TextView rbOrder;
        @BindView(R.id.ll_open)
        LinearLayout mLlOpen;


        /**
         * Order parameters handed to OrderProcessor; onClick adds its values to orderMap.
         */
        public DetailBottomVH.Config config = new DetailBottomVH.Config();
        /**
         * loginHelper and orderProcessor are set by initQuickLogin during setInfo, so a click
         * relies on this holder having been bound.
         */
        private QuickLogin loginHelper;
        private OrderProcessor orderProcessor;
        private MNEApplication app;
        OpenProductResponse.OpenProductItem info;
        OpenProductActivity rx;

        public int position;
        public OpenItemVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // Cards with sale_status 3 ignore the booking button; setInfo gives them the other
            // background and label.
            if (view == this.rbOrder) {

                if(info.sale_status!=3) {
                    config.attachActivity(rx);
                    config.postAttachOfOpenProduct(position,info);

                    // The card at adapter position 3 sends online_type_id 2.
                    config.orderMap.put("online_type_id", position - 1);
                    config.orderMap.put("onlineTypeData", new OnlineTypeData().addPara("productTitle", info.product_title).toJson());


                    // Logged-out users get the one-pass login flow; the dialog callback closes the
                    // login screen and then calls preShowOrder with the same config.
                    if (!DalvodorConfig.isLogin()) {

                        HouseMatch3Fragment.OrderRequest1 orderRequest = new HouseMatch3Fragment.OrderRequest1();
                        // When a stored user exists, its nickname fills the request and has_login
                        // is "1".
                        if (DalvodorConfig.getUser() != null) {
                            orderRequest.name = DalvodorConfig.getUser().nickname;
                            orderRequest.has_login = "1";
                        }
                        orderRequest.toMap().putAll(this.config.orderMap);

                        this.loginHelper.setUnifyUiConfig(
                                QuickLoginUiConfig.getDialogUiConfig(this.rx, () -> {
                                    this.loginHelper.quitActivity();
                                    this.orderProcessor.preShowOrder(this.config);
                                }));

                        this.orderProcessor.doOnePass(this.config);

                    } else {
                        this.orderProcessor.loadFirstDesc(this.config);
                    }
                    // Logged for every booking attempt on a card that is not sold out, whichever
                    // login path ran.
                    V3Utils.onEvent(getContext(), "查开盘", "");
                }
            }else{
                // Any other click opens the project detail, except when the current city code is
                // 2, where nothing happens.
                if (DalvodorConfig.getCurrentCityCode() != 2){
                    HouseDetailActivity.go(getContext(),String.valueOf(info.product_id));
                    V3Utils.onEvent(getContext(), "点击楼盘卡片", "");

                }
            }
        }

        /**
         * Digits with at most one fractional part: "8500" and "8500.5" pass, "8,500", ".5" and
         * "-1" fail; str must not be null.
         */
        public static boolean isNumber(String str){
            String reg="\\d+(\\.\\d+)?";//  \d表示[0-9]，长度为1到多位，小数点可有可无但是只允许有1位
            return str.matches(reg);    //match方法返回true代表匹配,false代表不匹配
        }


        /**
         * Stores item, activity and position for onClick, then fills every text view on each path
         * so a recycled holder shows nothing from its previous item.
         */
        public void setInfo(OpenProductResponse.OpenProductItem info, int position, OpenProductActivity openProductActivity) {
            this.info=info;
            this.rx = openProductActivity;
            this.position = position;

                    // Must run before any click, since it creates the OrderProcessor and fetches
                    // the quick-login helper onClick uses.
                    initQuickLogin();
                    // Empty or failing URLs show default_img_house, corners are rounded by 4dp and
                    // images are cached on disk.
                    DisplayImageOptions options2 = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_img_house).showImageOnFail(R.mipmap.default_img_house).cacheOnDisk(true).displayer(new FlexibleRoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4))).build();
                    if (info.sale_status== 3) {
                        rbOrder.setBackground(getContext().getResources().getDrawable(R.drawable.bg_open_product_item_hui));
                        rbOrder.setText("本期已售罄");
                    }else{
                        rbOrder.setBackground(getContext().getResources().getDrawable(R.drawable.bg_open_product_item_green));
                        rbOrder.setText("预约看房");

                    }
                    tvTitle.setText(info.product_title);
                    // Blank or non-numeric prices both show the pending text; "9800" shows as
                    // "9800/m²".
                    if(V3Utils.isEmpty(info.avg_price)){
                        tvPrice.setText("售价待定");
                    }else if(!isNumber(info.avg_price)){
                        tvPrice.setText("售价待定");
                    }else{
                        tvPrice.setText(info.avg_price+"/m\u00B2");
                    }

                    // Both parts present gives "area/usage". If only one is present, that one is
                    // shown alone; if neither is, nothing is.
                    tvUsage.setText(null);
                    if (StringUtils.isNotBlank(info.area_name)&&StringUtils.isNotBlank(info.usage_name)) {

                        tvUsage.setText(String.format("%s/%s", info.area_name, info.usage_name));
                    } else {
                        if (StringUtils.isNotBlank(info.area_name)) {
                            tvUsage.setText(info.area_name);
                        }
                        if (StringUtils.isNotBlank(info.usage_name)) {
                            tvUsage.setText(info.usage_name);
                        }
                    }
                    // A blank change is written back into the item as "0", giving the neutral dash
                    // form; any other value must parse as a double.
                    if (StringUtils.isBlank(info.increase_decrease)) {
                        info.increase_decrease = "0";
                    }
                    double number = Double.parseDouble(info.increase_decrease);

                    // Only the magnitude is printed and the icon gives the sign: "-3.2" shows 3.2%
                    // with open_down in colorPrimary, "1.5" shows 1.5% with open_up in red_FA5640.
                    if(number!=0){
                        tvRate.setText(Math.abs(number) + "%(比上期)");
                    }else{
                        tvRate.setText("-- (比上期)" );
                    }


                    if (number > 0) {
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.open_up);
                        tvRate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                      tvRate.setTextColor(getContext().getResources().getColor(R.color.red_FA5640));
                    } else if(number<0){
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.open_down);
                        tvRate.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                       tvRate.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                    }else {
                        // Zero clears any icon left by the previous item on this holder.
                        tvRate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                        tvRate.setTextColor(getContext().getResources().getColor(R.color.black_5F6F77));

                    }
                    // Zero or negative sets show the pending text; 120 is filled into the
                    // unit-count template.
                    if (info.sets<=0){
                        tvCount.setText(String.format("推盘量待定", info.sets));
                    }else {
                        tvCount.setText(String.format("推盘%s套", info.sets));
                    }
                    tvContent.setText(info.describe);

                    // A recycled card first drops the previous card's pictures. All three image
                    // views become visible whenever pics is non-null. Only as many as the list
                    // holds, up to three, get a new image loaded.
                    ImageLoader.getInstance().displayImage(null, mIvImg1, options2);
                    ImageLoader.getInstance().displayImage(null, mIvImg2, options2);
                    ImageLoader.getInstance().displayImage(null, mIvImg3, options2);
                    if (info.pics != null) {
                        mIvImg1.setVisibility(View.VISIBLE);
                        if (info.pics.size() > 0) {
                            ImageLoader.getInstance().displayImage(info.pics.get(0), mIvImg1, options2);
                        }
                        mIvImg2.setVisibility(View.VISIBLE);

                        if (info.pics.size() > 1) {
                            ImageLoader.getInstance().displayImage(info.pics.get(1), mIvImg2, options2);
                        }
                        mIvImg3.setVisibility(View.VISIBLE);

                        if (info.pics.size() > 2) {
                            ImageLoader.getInstance().displayImage(info.pics.get(2), mIvImg3, options2);
                        }

                    }

            // Both listeners are set again on every bind and route through DotOnclickListener to
            // this holder's onClick.
            rbOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            mLlOpen.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

            /**
             * Takes the shared QuickLogin from the Application, which therefore must be an
             * MNEApplication, and makes a new OrderProcessor each time.
             */
            public void initQuickLogin() {
                this.config.attachActivity(this.rx);
                this.loginHelper = ((MNEApplication) this.rx.getApplication()).quickLogin;
                this.orderProcessor = new OrderProcessor(this.rx, getContext());
            }

            public void hideLoading() {
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).hideLoadingDialog();
                }
            }

    }

    /**
     * Matches only position 0, remembers the last bound HeaderVH and buffers a title that arrives
     * before any header is bound.
     */
    public class HeaderDelegate extends AdapterDelegate<OpenProductResponse.OpenProductItem> {
        HeaderVH vh;

        String pendingTitle;

        @Override
        public boolean isForViewType(OpenProductResponse.OpenProductItem item, int position) {
            return position == 0;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, OpenProductResponse.OpenProductItem item, int position) {
            vh=((HeaderVH) viewHolder);
            // A pending title is applied once and then dropped; later rebinds keep whatever the
            // view already shows.
            if (pendingTitle != null) {
                vh.setInfo(pendingTitle);
                pendingTitle = null;
            }
        }


        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HeaderVH.class;
        }

        /**
         * Writes straight to the bound holder when there is one, otherwise keeps the text for
         * onUpdateView.
         */
        public void setInfo(String title) {
            if (vh == null) {
                pendingTitle = title;
                return;
            }
            vh.setInfo(title);
        }


        @Override
        public int getLayout() {
            return R.layout.open_product_header;
        }
    }


    /**
     * isForViewType is always true, so this delegate accepts every position; each bind forwards
     * item, position and activity to OpenItemVH.setInfo.
     */
    public static class DealItemDelegate extends AdapterDelegate<OpenProductResponse.OpenProductItem> {
        OpenProductActivity rx;

        public DealItemDelegate(OpenProductActivity openProductActivity) {
            rx=openProductActivity;
        }

        @Override
        public boolean isForViewType(OpenProductResponse.OpenProductItem item, int position) {
            return true;
        }

        @Override
        public void onUpdateView(RecyclerView.ViewHolder viewHolder, OpenProductResponse.OpenProductItem item, int position) {
            ((OpenItemVH) viewHolder).setInfo(item,position,rx);
        }


        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return OpenItemVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.open_product_item;
        }
    }
}
