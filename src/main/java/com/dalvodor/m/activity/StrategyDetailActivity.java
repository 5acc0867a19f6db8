/*
 * Shows one home-buying strategy article, picked by the id and type passed in the launching
 * intent. It loads the article, its recommendations and its share data from the server, and builds
 * one view per content block. It also fills the assistant, tag and related-article sections, and
 * handles sharing and booking an assistant. mId, stored by initIntent, is read by every request,
 * so it must be set before the header, bottom bar and data setup run. The loaded response is kept
 * in infoResponse and read later by the click handlers, the share builder and the assistant list.
 */
package com.dalvodor.m.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.adapter.listener.OnItemChildClickListener;
import com.dalvodor.m.adapter.strategyv2.StrategyV2Adapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.BottomVHStrategy;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.strategy.StrategyAssisVH;
import com.dalvodor.m.holder.strategyv2.StrategyType10VH;
import com.dalvodor.m.holder.strategyv2.StrategyType11VH;
import com.dalvodor.m.holder.strategyv2.StrategyType1VH;
import com.dalvodor.m.holder.strategyv2.StrategyType2VH;
import com.dalvodor.m.holder.strategyv2.StrategyType3VH;
import com.dalvodor.m.holder.strategyv2.StrategyType4VH;
import com.dalvodor.m.holder.strategyv2.StrategyType5VH;
import com.dalvodor.m.holder.strategyv2.StrategyType6VH;
import com.dalvodor.m.holder.strategyv2.StrategyType7VH;
import com.dalvodor.m.holder.strategyv2.StrategyType8VH;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.house.AInfo;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.request.BasePostRequest;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.model.share.ShareType;
import com.dalvodor.m.model.strategy.StrategyInfoNewRecommendResponse;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.model.strategy.StrategyNewItem;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.utilities.ShareUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.enums.StrategyEnum;
import com.dalvodor.m.view.ListDividerItemDecoration;
import com.dalvodor.m.view.RatioImageView;
import com.dalvodor.m.view.RoundButton;
import com.dalvodor.m.view.RoundImageView;
import com.dalvodor.m.view.VScrollView;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.popup.VideoPopup;
import com.dalvodor.m.view.strategy.OrderStrategyLoginDialog;
import com.dalvodor.m.view.strategy.OrderStrategySuccessDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class StrategyDetailActivity extends BaseActivity implements OnItemChildClickListener {
    /**
     * Article id from the "af.id" extra. It is sent as "id" to the detail and recommend requests
     * and as "onlineTypeId" to the share request, and it is written back in onSaveInstanceState so
     * a recreated activity loads the same article.
     */
    private String mId;
    @BindView(R.id.sv_content)
    VScrollView svContent;
    @BindView(R.id.fl_tags)
    FlowLayout mFlTags;
    @BindView(R.id.fl_content)
    FlowLayout mFlContent;
    /**
     * Bottom bar holder created in initBottomView and kept hidden until the recommend request
     * succeeds; it also receives the share response and the detail response.
     */
    private BottomVHStrategy mBottomVH;
    /**
     * Hosts the related-article list through adapter2; its parent other_strategy is hidden when
     * the recommend response has no strategies.
     */
    @BindView(R.id.ah_view)
    FlowLayout ah_view;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.other_strategy)
    LinearLayout other_strategy;
    /**
     * Horizontal assistant list, shown only when the article has two or more assistants.
     */
    @BindView(R.id.rg_assis)
    RecyclerView rg_assis;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_order)
    RoundButton btn_order;
    /**
     * Single-assistant card used instead of rg_assis when exactly one assistant is returned.
     */
    @BindView(R.id.ll_assis_one)
    LinearLayout ll_assis_one;
    @BindView(R.id.iv_icon)
    RoundImageView iv_icon;
    @BindView(R.id.one_assis_name)
    TextView one_assis_name;
    @BindView(R.id.one_assis_info)
    TextView one_assis_info;

    @BindView(R.id.tv_view_number)
    TextView tv_view_number;

    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Type from the "af.type" extra; within this class it is only carried through saved state.
     */
    private String recommend_type;

    /**
     * Header share icon created in initHeaderView; onClick identifies share taps by comparing
     * against this reference.
     */
    protected ImageView mShare;

    @BindView(R.id.img_find)
    RatioImageView img_find;

    AfRecyclerAdapter adapter;
    StrategyV2Adapter adapter2;
    /**
     * Stays null until getShareInfo succeeds, and share taps do nothing while it is null.
     */
    ShareInfoResponse shareInfoResponse;
TagsAdapter tagsAdapter;
    /**
     * Starts the activity with the intent built by create, so id and type land under the same
     * extra keys initIntent reads.
     */
    public static void go(Context context, String id, String type) {
        context.startActivity(create(context, id, type));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        int padding = AppUtils.dp2px(this, 10);
        mShare = createRightIcon(R.mipmap.icon_header_share_black, true);
        // Pads 10dp on the left, top and bottom but only 20 raw pixels on the right, so the icon
        // sits closer to the screen edge.
        mShare.setPadding(padding, padding, 20, padding);
        setTitle("攻略详情");
    }
    @Override
    protected void initBottomView() {
        super.initBottomView();
        // Inflated without a parent and added to the base bar at full width; the holder wraps it
        // and hides it until recommendations arrive.
        View view = View.inflate(this, R.layout.strategy_detail_bottom, null);
        mBottomBar.addView(view, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBottomVH = new BottomVHStrategy(view);
        mBottomVH.itemView.setVisibility(View.GONE);
        // The share request starts here, as part of bottom bar setup, because its result is handed
        // to mBottomVH, which must already exist.
        getShareInfo();
    }

    @Override
    protected void initContentView(View view) {
        super.initContentView(view);
        // Binding must come before any use of the @BindView fields below, or they would still be
        // null.
        ButterKnife.bind(this);
        BasePostRequest request=new BasePostRequest();
        request.toMap().put("id",mId);
        // Tags adapter is attached empty and filled in initData once the article's tags are known.
        tagsAdapter= new TagsAdapter();
        mFlTags.setAdapter(tagsAdapter);
        // Transparent divider 6dp high, so the decoration only adds spacing between the horizontal
        // assistant items.
        ListDividerItemDecoration decoration = new ListDividerItemDecoration(this, 0);
        decoration.setDividerColor(Color.TRANSPARENT);
        decoration.setDividerHeight(AppUtils.dp2px(this, 6));
        rg_assis.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rg_assis.addItemDecoration(decoration);// 设置recyclerView间隔
        adapter = new AfRecyclerAdapter();
        // Every assistant row uses view type key 1, which maps to StrategyAssisDelegate for layout
        // and binding.
        adapter.registerDelegate(1, new StrategyAssisDelegate());
        rg_assis.setAdapter(adapter);
        adapter2=new StrategyV2Adapter();
        ah_view.setAdapter(adapter2);
        // Routes taps on the find-house image and the order button to onClick.
        setOnClickListener(img_find,btn_order);
    }
    /**
     * Requests share data for this article type and id. On success the response goes to both the
     * bottom holder and the field. A failure is ignored, which leaves sharing disabled.
     */
    public void getShareInfo(){
        Map<String,Object> map=new HashMap<>();
        map.put("onlineType", ShareType.STRATEGY_DETAIL.getValue());
        map.put("onlineTypeId",mId);
        RequestUtils.getShareInfo(this, map, new ServerBaseObserver<ShareInfoResponse>() {
            @Override
            public void onSuccess(ShareInfoResponse response) {
            mBottomVH.setShareInfoResponse(response);
            shareInfoResponse=response;
            }

            @Override
            public void onFailure(Throwable t, String errmsg) {

            }
        });
    }
    VideoPopup videoPopup=null;

    /**
     * Builds a new video popup for each tap and replaces the stored reference. The dismiss
     * listener calls onDestroy on whichever popup is stored at that moment.
     */
    public void showActionSheet(StrategyInfoNewResponse.StrategyInfoContentDTO dto){
        videoPopup=new VideoPopup(this,dto);
        videoPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                videoPopup.onDestroy();
                Log.i("dsafsdafsd","dsafdsafsd");
            }
        });
        videoPopup.showPopupWindow();
    }

    @Override
    protected void initData() {
        // One map serves both requests below: the article id plus page 1 with a limit of 25.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("limit",25);
        map.put("page",1);
        RequestUtils.strategyInfoNew(this, map, new ServerBaseObserver<StrategyInfoNewResponse>() {
            @Override
            public void onSuccess(StrategyInfoNewResponse response) {
                // Only a response with a positive id counts as an existing article. Anything else,
                // including a null response, shows a deleted-article toast and closes the screen.
                if (response!=null&&response.id>0){
                    infoResponse = response;
                    mTvTitle.setText(infoResponse.title);
                    // Content views are built only when blocks exist, so an empty article leaves
                    // mFlContent untouched.
                    if(response.content!=null&&response.content.size()>0){
                        strategyProcessor();
                    }
                    if (response.assistantData!=null&&response.assistantData.size()>0){
                        // One assistant fills the single card from its photo, name and
                        // description. Two or more go to the horizontal list. None hides both
                        // sections.
                        if(response.assistantData.size()==1){
                            ll_assis_one.setVisibility(View.VISIBLE);
                            rg_assis.setVisibility(View.GONE);
                            AInfo aInfo=response.assistantData.get(0);
                            ImageLoader.getInstance().displayImage(aInfo.photo,iv_icon, V3Utils.getUserOption());
                            one_assis_name.setText(aInfo.realname);
                            one_assis_info.setText(aInfo.describe);
                        }else{
                            ll_assis_one.setVisibility(View.GONE);
                            rg_assis.setVisibility(View.VISIBLE);
                            adapter.setDataList(response.assistantData);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        ll_assis_one.setVisibility(View.GONE);
                        rg_assis.setVisibility(View.GONE);
                    }
                    if(response.tags==null||response.tags.size()==0){
                        mFlTags.setVisibility(View.GONE);
                    }else{
                        mFlTags.setVisibility(View.VISIBLE);
                        tagsAdapter.setDataList(response.tags);
                        tagsAdapter.notifyDataSetChanged();
                    }
                    // Both values go through %s, so they appear exactly as the server sent them
                    // after the fixed label.
                    tv_view_number.setText(String.format("阅读量 %s",response.viewNumber));
                    tv_time.setText(String.format("更新于%s",response.publishTime));
                    // Hands the loaded article to the bottom bar so its buttons can use the
                    // article's data.
                    mBottomVH.infoResponse=infoResponse;

                }else{
                    DialogUtils.showToast(getBaseContext(),"该篇买房攻略已被删除");
                    finish();
                }
            }
            @Override
            public void onFailure(Throwable t, String errmsg) {
                System.out.println(errmsg);
            }
        });

        // Reuses the same id, page and limit map for the recommendation request.
        RequestUtils.strategyRecommend(this, map, new ServerBaseObserver<StrategyInfoNewRecommendResponse>() {
            @Override
            public void onSuccess(StrategyInfoNewRecommendResponse response) {
                    mBottomVH.itemView.setVisibility(View.VISIBLE);
                    mBottomVH.setProductList(response.productList);
                // With products, the recommendation list is shown and btn3 hidden; with no
                // products, btn3 is shown in their place.
                if (response != null && response.productList != null && response.productList.size() > 0) {
                    mBottomVH.mLlRecommend.setVisibility(View.VISIBLE);
                    mBottomVH.btn3.setVisibility(View.GONE);
                } else {
                    mBottomVH.mLlRecommend.setVisibility(View.GONE);
                    mBottomVH.btn3.setVisibility(View.VISIBLE);
                }
                if(response.strategyList==null||response.strategyList.size()==0){
                    other_strategy.setVisibility(View.GONE);
                }else{
                    // Marks each related article with pageFrom 4 before the adapter binds them.
                    for (StrategyNewItem item:response.strategyList){
                        item.pageFrom=4;
                    }
                    adapter2.setDataList(response.strategyList);
                    adapter2.notifyDataSetChanged();
                    other_strategy.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Throwable t, String errmsg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the soft keyboard stays hidden when returning to the
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Paired with onPageEnd1 in onPause, both keyed by the article id, so each visible period
        // is recorded as one page view.
        V3Utils.onPageStart1(this, mId);
    }

    /**
     * Walks the content blocks in order and appends one inflated view per block to mFlContent.
     * Each block's type chooses a layout and holder, and the holder fills the view from the block.
     * Types 7 and 9 share one layout and holder. A type that reaches the default branch leaves
     * view null and is skipped. Nothing is removed first, so each call adds to whatever is already
     * there.
     */
    public void strategyProcessor() {
        List<StrategyInfoNewResponse.StrategyInfoContentDTO> content = infoResponse.content;
        LayoutInflater inflater = LayoutInflater.from(this);
        for (StrategyInfoNewResponse.StrategyInfoContentDTO dto : content) {
            View view = null;
            switch (StrategyEnum.instance(dto.type)) {
                case STRTEGY_type1:
                    view = inflater.inflate(R.layout.strategy_content_item_type1, mFlContent, false);
                    StrategyType1VH type1VH = new StrategyType1VH(view);
                    type1VH.setInfo(dto);
                    break;
                case STRTEGY_type2:
                    view = inflater.inflate(R.layout.strategy_content_item_type2, mFlContent, false);
                    StrategyType2VH vh2 = new StrategyType2VH(view);
                    vh2.setInfo(dto);
                    break;
                case STRTEGY_type3:
                    view = inflater.inflate(R.layout.strategy_content_item_type3, mFlContent, false);
                    StrategyType3VH vh3 = new StrategyType3VH(view);
                    vh3.setInfo(dto);
                    break;
                case STRTEGY_type4:
                    view = inflater.inflate(R.layout.strategy_content_item_type4, mFlContent, false);
                    StrategyType4VH vh4 = new StrategyType4VH(view);
                    vh4.setInfo(dto);
                    break;
                case STRTEGY_type5:
                    view = inflater.inflate(R.layout.strategy_content_item_type5, mFlContent, false);
                    StrategyType5VH vh5 = new StrategyType5VH(view);
                    vh5.setInfo(dto);
                    break;
                case STRTEGY_type6:
                    view = inflater.inflate(R.layout.strategy_content_item_type6, mFlContent, false);
                    StrategyType6VH vh6 = new StrategyType6VH(view);
                    vh6.setInfo(dto);
                    break;
                case STRTEGY_type7:
                case STRTEGY_type9:
                    view = inflater.inflate(R.layout.strategy_content_item_type7, mFlContent, false);
                    StrategyType7VH vh7 = new StrategyType7VH(view);
                    vh7.setInfo(dto);
                    break;
                case STRTEGY_type8:
                    view = inflater.inflate(R.layout.strategy_content_item_type8, mFlContent, false);
                    StrategyType8VH vh8 = new StrategyType8VH(view);
                    vh8.setInfo(dto);
                    break;
                case STRTEGY_type10:
                    view = inflater.inflate(R.layout.strategy_content_item_type10, mFlContent, false);
                    StrategyType10VH vh10 = new StrategyType10VH(view);
                    vh10.setInfo(dto);
                    break;
                case STRTEGY_type11:
                    view = inflater.inflate(R.layout.strategy_content_item_type11, mFlContent, false);
                    // Only type 11 blocks get a callback; a tap in the holder opens the video
                    // popup for that block.
                    StrategyType11VH vh11 = new StrategyType11VH(view, new StrategyType11VH.VideoOnclick() {
                        @Override
                        public void videoClick(StrategyInfoNewResponse.StrategyInfoContentDTO dto) {
                            showActionSheet(dto);
                        }
                    });
                    vh11.setInfo(dto);
                    break;
                default:
                    break;
            }
            if (view != null) {
                mFlContent.addView(view);
            }
        }
    }
    /**
     * Toggles instead of hiding, so the keyboard's state after the call depends on whether it was
     * showing.
     */
    private void toggleInput(Context context){
        //重新设置键盘状态
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //切换键盘的显示和隐藏
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    @Override
    protected void onPause() {
        super.onPause();
        V3Utils.onPageEnd1(this, mId);
    }

    /**
     * The order button does nothing until the strategy load has succeeded, and the find-house
     * button logs an empty title until then.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Logs the booking tap with "city_title" as the article name. A logged-in user then gets
        // the short confirmation dialog; anyone else gets the phone entry form.
        if(v==btn_order&&infoResponse!=null){
            V3Utils.onEvent(this, "攻略里面预约买房顾问", "",
                    new Pair<>("攻略名称", String.format("%s_%s",
                            DalvodorConfig.getCurrentCity(), infoResponse.title)));
            if(DalvodorConfig.isLogin()){
                showLogin();
            }else{
                showOrder();
            }
        }else if(v==img_find){
            V3Utils.onEvent(this, "帮我找房-攻略详情文末", "",
                    new Pair<>("攻略名称", String.format("%s_%s",
                            DalvodorConfig.getCurrentCity(), infoResponse != null ? infoResponse.title : "")));
            HouseMatch3Fragment.go(this,"6");
        }else if(v==mShare){
            V3Utils.onEvent(this, "分享攻略", "",
                    new Pair<>("触发位置", "详情"));
            // Sharing needs both a titled article and the server share response, which is merged
            // with the article's own share info.
            if (infoResponse != null && infoResponse.title != null && shareInfoResponse != null) {
                ShareUtils.showShare(this, shareInfoResponse.getShareInfo(infoResponse.getShareInfo()));
            }
        }
    }

    /**
     * Builds share data from the loaded article: its title doubles as description and share title,
     * and the cover URL is the image. It also sets a web page path and a mini-program page, each
     * carrying the article id and current city code. It reads infoResponse directly, so it needs a
     * successful load first.
     */
    public ShareInfo getPD() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = infoResponse.title;
        shareInfo.description = infoResponse.title;
        shareInfo.url = infoResponse.coverUrl;
        shareInfo.path = String.format("https://w.strategy-site.example/strategy/%s?cityid=%s&client=MAndroid",
                infoResponse.id, DalvodorConfig.getCurrentCityCode());
        shareInfo.wxaPage = String.format("/page/packA/pages/strategy-detail/index" +
                "?id=%s&city_id=%s",infoResponse.id,DalvodorConfig.getCurrentCityCode());
        shareInfo.shareTitle=infoResponse.title;
        return shareInfo;
    }

    protected Pair<String, Object> getShareParam() {
        // Joins city and id with an underscore, e.g. city "A" and id "12" give "A_12".
        return new Pair<>("限时特卖ID", DalvodorConfig.getCurrentCity() + "_" + getId());
    }
    /**
     * Null until a detail response with a positive id arrives. The booking, share and
     * assistant-binding code read it.
     */
    public StrategyInfoNewResponse infoResponse;
    /**
     * Binds each assistant to a StrategyAssisVH, passing this activity and the article loaded at
     * bind time.
     */
    public class StrategyAssisDelegate extends AdapterDelegate<AInfo> {
        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, AInfo data, int position) {
            StrategyAssisVH strategyAssisVH = (StrategyAssisVH) holder;
            strategyAssisVH.setInfo(data, StrategyDetailActivity.this,infoResponse);
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return StrategyAssisVH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.strategy_assis_item;
        }
    }
    @Override
    protected void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // Both values are read as strings under the keys create and onSaveInstanceState write.
        mId = bundle.getString("af.id");
        recommend_type = bundle.getString("af.type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving id and type lets initIntent restore them when the activity is recreated.
        outState.putString("af.id", mId);
        outState.putString("af.type", recommend_type);
        super.onSaveInstanceState(outState);
    }
    public static Intent create(Context context, String id, String type) {
        Intent in = new Intent(context, StrategyDetailActivity.class);
        in.putExtra("af.id", id);
        in.putExtra("af.type", type);
        return in;
    }

    /**
     * Push entry point. NEW_TASK is set because the caller's context may not be an activity. The
     * id goes in a Bundle, while "af.type" is put as the int 0.
     */
    public static void goPush(Context context, String id) {
        Intent in = new Intent(context, StrategyDetailActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putString("af.id", id);
        in.putExtras(extras);
        in.putExtra("af.type", 0);
        context.startActivity(in);
    }

    public String getId() {
        return mId;
    }

    private int mCurPosition = -1;

    @Override
    public void onItemChildClick(int position) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.strategy_detail;
    }

    OrderDialog dialogFragment = null;

    /**
     * Not-logged-in path: a form for the first assistant that collects a phone number and code.
     * The getCode and getPhone callbacks only log events. The order callback tags the request with
     * "strategy_assistant" and the assistant id, then submits it. The dialog is kept in
     * dialogFragment so addOrder can close it on success.
     */
    protected void showOrder() {
        AInfo data=infoResponse.assistantData.get(0);
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        config.orderTitle = "预约买房顾问服务";
        config.submitText = "确定预约";
        config.orderDesc = "买房顾问" + data.realname + "，" + data.describe + "，选择TA，帮您买对房";
        config.orderPhoneHint = "输入您的手机号码";

        dialogFragment = OrderDialog.create(config, new OrderDialog.OrderListener() {

            @Override
            public void onGetCode() {
                V3Utils.onEvent(StrategyDetailActivity.this, "买房顾问输入验证码", "",
                        new Pair<>("攻略名称", String.format("%s_%s",
                                DalvodorConfig.getCurrentCity(), infoResponse.title)));
            }

            @Override
            public void onGetPhone() {
                V3Utils.onEvent(StrategyDetailActivity.this, "买房顾问输入手机号码", "",
                        new Pair<>("攻略名称", String.format("%s_%s",
                                DalvodorConfig.getCurrentCity(),infoResponse.title)));
            }

            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 orderRequest) {
                orderRequest.online_type="strategy_assistant";
                orderRequest.online_type_id=data.assistant_id;
                Map<String, Object> params = orderRequest.toMap();
                addOrder(params);
            }
        });
        dialogFragment.setRx(this);
        dialogFragment.show(getFragmentManager(), false);
    }

    /**
     * Logged-in path: a confirmation dialog describing the first assistant, left-aligned;
     * confirming submits the booking and logs the confirmation.
     */
    public void showLogin() {
        AInfo data=infoResponse.assistantData.get(0);
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        config.orderTitle = "预约买房顾问服务";
        config.orderDesc ="买房顾问" + data.realname + "，" + data.describe + "，选择TA，帮您买对房";
        config.orderDescGravity=Gravity.LEFT;
        showResult(OrderStrategyLoginDialog.create(config, new OrderStrategyLoginDialog.OrderListener() {
            @Override
            public void onOk() {
                doOrder();
                V3Utils.onEvent(StrategyDetailActivity.this, "确认预约买房顾问", "",
                        new Pair<>("攻略名称", String.format("%s_%s",
                                DalvodorConfig.getCurrentCity(), infoResponse.title)));
            }
        }));
    }

    /**
     * Builds the booking from the stored user. When a user object exists, its nickname is the name
     * and has_login is "1". The request is tagged with the first assistant's id the same way as
     * the phone form.
     */
    protected void doOrder() {
        AInfo data=infoResponse.assistantData.get(0);
        HouseMatch3Fragment.OrderRequest1 orderRequest = new HouseMatch3Fragment.OrderRequest1();
        if (DalvodorConfig.getUser() != null) {
            orderRequest.name = DalvodorConfig.getUser().nickname;
            orderRequest.has_login = "1";
        }
        orderRequest.online_type="strategy_assistant";
        orderRequest.online_type_id=data.assistant_id;
        Map<String, Object> params = orderRequest.toMap();
        addOrder(params);
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Submits the booking. On success it closes the phone form if one was shown and updates the
     * login state from the response. It then hides loading and shows a success dialog with the
     * server's title and prompt. On failure it only toasts the server message.
     */
    public void addOrder(Map<String, Object> params) {
        RequestUtils.addOrder1(this, params, new ServerBaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                DalvodorConfig.onLogin(response);
                hideLoading();
                DalvodorConfig.onLogin(response);
                DetailBottomVH.Config config = new DetailBottomVH.Config();
                config.orderTitle = response.title;
                config.orderDesc = response.prompt;
                config.orderDescGravity=Gravity.LEFT;
                OrderStrategySuccessDialog dialog = OrderStrategySuccessDialog.create(config, new OrderStrategySuccessDialog.OrderListener() {
                    @Override
                    public void onOk() {

                    }
                });
                showResult(dialog);
            }

            @Override
            public void onFailure(Throwable t, String errmsg) {
                DialogUtils.showToast(getBaseContext(), errmsg);
            }
        });
    }

    public void showResult(AfDialogFragment dialog) {
        // Every result and confirmation dialog goes through this one call with the same false
        // flag.
        dialog.show(this, false);
    }
    /**
     * Renders each tag string into its TextView. The view id is position plus 100, e.g. the third
     * tag at position 2 gets id 102, and the tag text is also stored as the view's tag.
     */
    public static class TagsAdapter extends AfBaseAdapter<String> {
        @Override
        public int getIndexOf(String data) {
            return super.getIndexOf(data);
        }

        @Override
        public void onUpdateView(View convertView, int position) {
            TextView textView = (TextView) convertView;
            textView.setId(position + 100);
            textView.setText(getItem(position));
            textView.setTag(getItem(position));

        }

        @Override
        public int getLayout() {
            return R.layout.strategy_detail_tag;
        }
    }
}
