/*
 * Drives the bottom bar of a detail page, which has a consult button (btn3) and a book-a-viewing
 * button (btn2), and holds a serializable Config with the order and analytics parameters for
 * whichever screen hosts the bar. The constructor binds the views and resolves the host,
 * preferring a BaseFragment inside a FragmentActivity over the activity itself. It then registers
 * the one-tap login dialog and creates an OrderProcessor. Each click first runs Config.postAttach,
 * which reads the weakly held host and fills orderMap, eventParam, pd, eventId and newPoint. The
 * click then logs events through V3Utils and either opens the find-house screen or passes the
 * Config to OrderProcessor.
 */
package com.dalvodor.m.holder;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.MNEApplication;
import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.HouseFloorActivity;
import com.dalvodor.m.activity.OpenProductActivity;
import com.dalvodor.m.activity.SpaceCollectionActivity;
import com.dalvodor.m.activity.SpecialDetailH5Activity;
import com.dalvodor.m.activity.bigv.ProfessorInfoActivity;
import com.dalvodor.m.activity.bigv.ProfessorVideoActivity;
import com.dalvodor.m.activity.quicklogin.QuickLoginUiConfig;
import com.dalvodor.m.adapter.special.SpecialRecommendSuiteAdapter;
import com.dalvodor.m.base.BaseActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.DetailSaleSuiteFragment;
import com.dalvodor.m.fragment.HouseFloorListFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.fragment.HouseNewsListFragment;
import com.dalvodor.m.fragment.SpecialHouseStateFragment;
import com.dalvodor.m.fragment.newproduct.HouseDetailAttrFragment;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.holder.home.DetailSaleSuiteBlockVH;
import com.dalvodor.m.holder.order.OrderProcessor;
import com.dalvodor.m.model.house.OpenProductResponse;
import com.dalvodor.m.model.order.OnlineTypeData;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.utilities.enums.OnLineTypeEnum;
import com.netease.nis.quicklogin.QuickLogin;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds two kinds of state: the host references used to resolve context and dialogs, and one
 * Config that every click handler updates and passes on to OrderProcessor.
 */
public class DetailBottomVH extends AfViewHolder {
    public static final String TAG = "QuickLogin";
    /**
     * Four analytics event names, read by position; onBtn2Clicked sends index 0 through the
     * holder's own eventId field.
     */
    public static final String[] EVID_HOUSE = {
            "点击预约看房",
            "楼盘输入手机号码",
            "楼盘输入验证码",
            "预约看房/领取优惠点击我知道了触发事件"
    };
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    /**
     * The consult button, whose click opens the find-house screen; setOrderEnable recolours its
     * background.
     */
    @BindView(R.id.btn3)
    public ViewGroup btn3;

    @BindView(R.id.btn2)
    ViewGroup btn2;
    /**
     * Both host fields can be non-null at once; getContext, hideLoading and showResult check the
     * fragment first.
     */
    public BaseActivity mHostActivity;
    public BaseFragment mHostFragment;
    /**
     * One Config per holder, reused across clicks, so the keys postAttach writes into its maps
     * build up from one click to the next.
     */
    public Config config = new Config();
    /**
     * Independent of config.eventId: onBtn2Clicked reads this array, while Config.TCEvent1 to
     * TCEvent4 read the Config's own array.
     */
    public String[] eventId = EVID_HOUSE;

    /**
     * The QuickLogin instance held by MNEApplication, so the dialog config set here is stored on
     * that application-wide object.
     */
    private QuickLogin loginHelper;
    private OrderProcessor orderProcessor;
    private MNEApplication app;

    OrderSuccess orderSuccess = null;


    /**
     * Host resolution, quick login setup and the order processor happen only when the item view's
     * context is a BaseActivity; with any other context, loginHelper, orderProcessor and both host
     * fields stay null.
     */
    public DetailBottomVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (itemView.getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) itemView.getContext();
            // setHost runs first so that config is attached, and mHostFragment may be set, before
            // initQuickLogin chooses an activity.
            setHost(baseActivity);
            Log.i("dafsdfasd","asfs");
            // Assigned even when setHost chose a fragment, so after construction mHostActivity is
            // non-null and initQuickLogin takes its activity branch.
            mHostActivity = baseActivity;
            initQuickLogin();
            // getContext() here already prefers the fragment's context, because setHost ran above.
            orderProcessor = new OrderProcessor(baseActivity, getContext());
        }
    }

    /**
     * 根据是否可用设置btn3的背景颜色
     */
    public void setOrderEnable(boolean enable){
        // Only a RoundedColorDrawable background is recoloured; any other background is left as it
        // is. Clickability is not changed, only the colour.
        Drawable drawable = btn3.getBackground();
        if(drawable instanceof RoundedColorDrawable){
            RoundedColorDrawable drawable1 = (RoundedColorDrawable)drawable;
            if(!enable){
                // Opaque ARGB grey used for the disabled look; the enabled look takes
                // R.color.strong from resources.
                drawable1.setColor(0xff666666);
            } else {
                drawable1.setColor(AppUtils.getColor(getContext(), R.color.strong));
            }
        }
    }

    /**
     * Attaching the fragment creates config's two maps if they are missing and keeps a weak
     * reference, which postAttach later inspects to fill the order parameters.
     */
    public void setHost(BaseFragment fragment) {
        mHostFragment = fragment;
        config.attachFragment(fragment);
        setButtonNames();
    }

    /**
     * A FragmentActivity whose current fragment is a BaseFragment is routed to the fragment
     * overload and returns early, so mHostActivity is not set on that path.
     */
    public void setHost(BaseActivity activity) {
        if (activity instanceof FragmentActivity) {
            Fragment fragment = ((FragmentActivity) activity).getFragment();
            if (fragment != null && fragment instanceof BaseFragment) {
                setHost((BaseFragment) fragment);
                return;
            }
        }
        mHostActivity = activity;
        config.attachActivity(activity);
        setButtonNames();
    }

    /*
     * 一键登录
     * */
    public void initQuickLogin() {
        // The activity is taken from mHostActivity if present, otherwise from the fragment. The
        // application is cast to MNEApplication to reach its shared QuickLogin.
        Activity activity;
        if (mHostActivity != null) {
            activity = mHostActivity;
            app = (MNEApplication) mHostActivity.getApplication();
        } else if (mHostFragment != null) {
            activity = mHostFragment.getActivity();
            app = (MNEApplication) mHostFragment.getActivity().getApplication();
        } else { activity = null; }
        loginHelper = app.quickLogin;
        // When the dialog config invokes this callback, the login screen is closed first and only
        // then does the order flow start with the current config.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(activity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));

    }


    public void setButtonNames() {
    }


    @Override
    public Context getContext() {
        // Fragment.getContext() returns null while the fragment is detached; in that case, or with
        // no host at all, the view's own context from the superclass is used.
        Context context = mHostFragment != null ? mHostFragment.getContext() : mHostActivity;
        if (context != null) return context;
        return super.getContext();
    }

    /**
     * 咨询
     */
    @OnClick(R.id.btn3)
    public void onBtn3Clicked() {
        // postAttach must run before the events are sent so that getTCEventPair reflects the
        // current host's parameters.
        config.postAttach();
        //天财事件
        String eventName = config.callEventId;
        // This checks the activity field, so the special-topic name also applies when a fragment
        // host coexists with a SpecialDetailH5Activity in mHostActivity.
        if (mHostActivity != null && mHostActivity instanceof SpecialDetailH5Activity) {
            eventName = "专题电话咨询";
        }
        V3Utils.onEvent(getContext(), eventName, "",
                config.getTCEventPair());
        // Each newPoint array that postAttach assigns has four entries; index 0 is the consult
        // event, sent alongside the main event.
        if (config.newPointLengthMoreZero()) {
            V3Utils.onEvent(getContext(), config.getNewPoint()[0], "",
                    config.getTCEventPair());
        }
        HouseMatch3Fragment.goNew(getContext(), "7");
    }

    /**
     * 预约看房
     */
    @OnClick(R.id.btn2)
    public void onBtn2Clicked() {
        // Fills the order parameters for the current host before any event is logged or the order
        // flow is handed config.
        config.postAttach();
        //天财事件
        String eventName = eventId[0];
        if (mHostActivity != null && mHostActivity instanceof SpecialDetailH5Activity) {
            eventName = "专题预约看房";
        }
        V3Utils.onEvent(getContext(), eventName, "",
                config.getTCEventPair());
        // Re-registers the dialog config on the shared QuickLogin at each click, so the callback
        // points at this holder's orderProcessor and config rather than whatever was set last.
        loginHelper.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mHostActivity, () -> {
            loginHelper.quitActivity();
            orderProcessor.preShowOrder(config);
        }));
        //新来源统计
        if (DalvodorConfig.isLogin()) {
            orderProcessor.loadFirstDesc(config);
            if (config.newPointLengthMoreZero()) {
                V3Utils.onEvent(getContext(), config.getNewPoint()[2], "",
                        config.getTCEventPair());
            }
        } else {
            orderProcessor.doOnePass(config);
        }

    }

    /**
     * Fills the name and both login flags from the current user when one exists, then copies
     * config.orderMap into the map returned by request1.toMap().
     */
    protected void doOrder() {
        HouseMatch3Fragment.OrderRequest1 request1 = new HouseMatch3Fragment.OrderRequest1();
        if (DalvodorConfig.getUser() != null) {
            request1.name = DalvodorConfig.getUser().nickname;
            request1.has_login = "1";
            request1.hasLogin = "1";
        }
        request1.toMap().putAll(config.orderMap);
    }

    /**
     * Returns a two-element array, the type key "loupan" and the house id, for a
     * HouseFloorListFragment; returns null for any other fragment, including null, since
     * instanceof is false for null.
     */
    public static String[] getPageParam(BaseFragment fragment) {
        if (fragment instanceof HouseFloorListFragment) {
            return new String[]{"loupan", ((HouseFloorListFragment) fragment).getHouseId()};
        }
        return null;
    }


    /**
     * Does nothing when neither host is set.
     */
    public void hideLoading() {
        if (mHostFragment != null) {
            mHostFragment.hideLoadingDialog();
        } else if (mHostActivity != null) {
            mHostActivity.hideLoadingDialog();
        }
    }

    /**
     * Shows the dialog on the fragment host in preference to the activity, passing false as the
     * second argument in both cases; it does nothing without a host.
     */
    public void showResult(AfDialogFragment fragmentDialog) {
        if (mHostFragment != null) {
            fragmentDialog.show(mHostFragment, false);
        } else if (mHostActivity != null) {
            fragmentDialog.show(mHostActivity, false);
        }
    }

    /**
     * Reads config.pd, so postAttach must already have set pd. The argument goes to "remarks",
     * while "online_type" is fixed to "loupan"; for example, bindMap(m, "x") gives m.online_type =
     * "loupan" and m.remarks = "x".
     */
    public void bindMap(Map<String, String> map, String online_type) {
        map.put("title", config.pd.title);
        map.put("pic", config.pd.url);
        map.put("usage", config.pd.usage);
        map.put("region", config.pd.region);
        map.put("avg_price", config.pd.avg_price);
        map.put("path", config.pd.path);
        map.put("online_type", "loupan");
        map.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
        map.put("remarks", online_type);
    }

    /**
     * Callback type that Config stores as a transient field through setOrderSuccess.
     */
    public interface OrderSuccess {
        void success();
    }

    /**
     * Implements Serializable, but the host references and the callback are transient and come
     * back null after deserialization. postAttach does nothing until attach is called again,
     * because it needs mFragment or mActivity.
     */
    public static class Config implements Serializable {
        /**
         * Alternative four-step event sets that can be assigned to eventId. TCEvent1 to TCEvent4
         * read indices 0 to 3, so any array assigned there needs at least four entries.
         */
        public static final String[] EVID_SAN_GOU = {
                "闪购详情页我要抢购触发事件",
                "闪购详情页输入手机号码触发事件",
                "闪购详情页确定验证码触发事件",
                "闪购详情页抢购成功触发事件"
        };
        public static final String[] EVID_TOUFANG = {
                "投放集合页帮我找房触发事件",
                "投放集合页帮我找房输入号码触发事件",
                "投放集合页确定验证码触发事件",
                "投放集合页我知道了触发事件"
        };

        public static final String[] EVID_BUY_STORY = {
                "成交故事预约买房顾问触发事件",
                "成交故事预约买房顾问输入手机号码事件",
                "成交故事预约买房顾问确定验证码触发事件",
                "成交故事预约买房顾问预约成功事件"
        };
        public static final String[] EVID_LOUPAN_TUIJIAN = {
                "楼盘推荐报名看房触发事件",
                "楼盘推荐详情页输入号码触发事件",
                "楼盘推荐详情页确定验证码触发事件",
                "楼盘推荐详情页我知道了触发事件"
        };
        public static final String[] EVID_XIANSHI = {
                "限时特卖详情页立即抢购触发事件",
                "限时特卖详情页输入号码触发事件",
                "限时特卖详情页确定验证码触发事件",
                "限时特卖详情页我只知道了触发事件"
        };

        public static final String[] EVID_HOUSE = {

                "点击预约看房",
                "楼盘输入手机号码",
                "楼盘输入验证码",
                "预约看房/领取优惠点击我知道了触发事件"

        };

        /**
         * Stays null until postAttach matches a host that sets it. Every assignment has four
         * entries: onBtn3Clicked reads index 0, and a logged-in onBtn2Clicked reads index 2.
         */
        private String[] newPoint = null;

        /**
         * postAttach resets this to EVID_HOUSE for most hosts, so a different array assigned
         * beforehand can be overwritten at the next click.
         */
        public String[] eventId = Config.EVID_HOUSE;
        public String callEventId = "点击电话咨询";
        public String chatEventId = "点击在线咨询";
        public String orderEventId = "预约看房/领取优惠触发事件";
        /**
         * Weak so that a stored Config does not keep the host alive; attachFragment replaces it
         * only when it is null or its referent has been cleared.
         */
        public transient WeakReference<Fragment> mFragment;
        /**
         * Request parameters sent with the order. Like eventParam, it is null until attachFragment
         * or attachActivity creates it, and every postAttach branch writes into it.
         */
        public Map<String, Object> orderMap;
        /**
         * Analytics parameters that getTCEventPair turns into Pair arrays for V3Utils.onEvent.
         */
        public Map<String, Object> eventParam;
        public transient WeakReference<Activity> mActivity;
        /**
         * Share data for the current property, replaced by postAttach from the host; bindMap and
         * the "楼盘名称" value read its title and usage.
         */
        public ShareInfo pd;

        public OrderSuccess getOrderSuccess() {
            return orderSuccess;
        }

        public void setOrderSuccess(OrderSuccess onOrderSuccess) {
            this.orderSuccess = onOrderSuccess;
        }

        public transient OrderSuccess orderSuccess;

        //楼盘
        public String orderTitle;
        public String orderName;
        public String orderDesc;
        public String orderName2;
        public String orderPhoneHint;
        public String orderTip;
        public int orderDescGravity;
        /**
         * Zero unless attachActivity switches a HouseFloorActivity with an order subtext to
         * R.layout.dialog_order_for_discount.
         */
        public int layoutId;


        //在线咨询
        public String chatName;

        //预约看房
        public String submitText;

        //拨打电话
        public int drawableLeft;
        public int submitBg;


        //微信客服
        public String wechat_number;
        public String wechat_number_describe;

        public String[] getNewPoint() {
            return newPoint;
        }

        /**
         * Guards the index reads on getNewPoint(): false both when newPoint is null and when it
         * has no entries.
         */
        public boolean newPointLengthMoreZero() {
            return !(newPoint == null) && newPoint.length > 0;
        }

        /**
         * Sends eventId[0] with the current event parameters; TCEvent2 to TCEvent4 do the same
         * with indices 1 to 3. A null eventId sends nothing.
         */
        public void TCEvent1(Context c) {
            if (eventId != null) {
                V3Utils.onEvent(c, eventId[0], "", getTCEventPair());
            }
        }

        public void TCEvent2(Context c) {
            if (eventId != null) {
                V3Utils.onEvent(c, eventId[1], "", getTCEventPair());
            }
        }

        public void TCEvent3(Context c) {
            if (eventId != null) {
                V3Utils.onEvent(c, eventId[2], "", getTCEventPair());
            }
        }

        public void TCEvent4(Context c) {
            if (eventId != null) {
                V3Utils.onEvent(c, eventId[3], "", getTCEventPair());
            }
        }

        /**
         * Returns null rather than an empty array when eventParam is null or empty. Otherwise it
         * returns one Pair per key in the map's iteration order; for example, {"触发位置": "户型列表",
         * "楼盘名称": "A_B_C"} gives two pairs.
         */
        public Pair<String, Object>[] getTCEventPair() {
            Pair[] pairs = null;
            if (eventParam != null && !eventParam.isEmpty()) {
                Set<String> keys = eventParam.keySet();
                pairs = new Pair[keys.size()];
                int i = 0;
                for (String k : keys) {
                    pairs[i++] = new Pair<String, Object>(k, eventParam.get(k));
                }
            }
            return pairs;
        }

        /**
         * A FragmentActivity holding a BaseFragment attaches that fragment. Because the Activity
         * branch is an else-if, a FragmentActivity without a BaseFragment falls through without
         * attaching anything.
         */
        public void attach(Context context) {
            if (context instanceof FragmentActivity) {
                Fragment fragment = ((FragmentActivity) context).getFragment();
                if (fragment != null && fragment instanceof BaseFragment) {
                    attachFragment(fragment);
                    return;
                }
            } else if (context instanceof Activity) {
                attachActivity((Activity) context);
            }

        }

        /**
         * Creates the maps lazily, so repeated attaches keep the keys already stored. A live
         * fragment already held is not replaced by a different one, but the
         * DetailSaleSuiteFragment text below is applied on every call.
         */
        public void attachFragment(Fragment fragment) {
            if (orderMap == null) orderMap = new HashMap<>();
            if (eventParam == null) eventParam = new HashMap<>();
            //弱引用Fragment
            if (mFragment == null || mFragment.get() == null)
                mFragment = new WeakReference<>(fragment);
            if (fragment instanceof DetailSaleSuiteFragment) {
                orderName = "预约买房顾问";
                orderDesc = "优惠房源有限，先抢先得";
                this.chatName = "在线咨询";
            }
        }

        /**
         * Same lazy map creation and weak-reference rule as attachFragment. Because a fragment can
         * also be attached, postAttach gives the fragment priority whenever mFragment is set.
         */
        public void attachActivity(Activity activity) {
            if (orderMap == null) orderMap = new HashMap<>();
            if (eventParam == null) eventParam = new HashMap<>();
            //弱引用Activity
            if (mActivity == null || mActivity.get() == null)
                mActivity = new WeakReference<>(activity);
            if (activity instanceof HouseDetailActivity) {
                orderName = "预约买房顾问";
            }
            if (activity instanceof SpecialDetailH5Activity) {
                orderName = "预约看房";
                orderDesc = "打车贵，骑电驴、挤公交慢，示例房产买房顾问免费带您专车看房，为您定制看房计划，让您看房省心省力";
            } else if (activity instanceof HouseFloorActivity) {
                HouseFloorActivity floorActivity = (HouseFloorActivity) activity;
                // The discount layout and the is_exclusive flag are used only when the floor
                // activity supplies a non-empty order subtext; otherwise the defaults stay.
                if (!TextUtils.isEmpty(floorActivity.getOrderSubtext())) {
                    orderName2 = floorActivity.getOrderSubtext();
                    orderName = "楼盘有优惠";
                    layoutId = R.layout.dialog_order_for_discount;
                    orderMap.put("is_exclusive", 1);
                }
            }
        }

        /**
         * Fills orderMap, eventParam, pd, eventId and newPoint from the attached host. Each branch
         * writes both snake_case and camelCase keys, and nothing is cleared, so keys from an
         * earlier branch persist. "楼盘名称" is formatted as city_title_usage: city A, title B and
         * usage C give "A_B_C", and a null pd gives "A__".
         */
        public void postAttach() {
            if (mFragment != null) {
                Fragment fragment = mFragment.get();
                // The find-house fragment sets no id keys and no onlineTypeData, only the type,
                // the analytics names and newPoint.
                if (fragment instanceof HouseMatch3Fragment) {
                    //存放的是接口传递的参数
                    orderMap.put("online_type", "find_house");
                    orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("find_house"));

                    //存放的是用来做天财界面事件的参数
                    eventParam.put("触发位置", "帮我找房");
                    eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                            pd == null ? "" : pd.title,
                            pd == null ? "" : pd.usage));
                    //存放的是新来源统计的参数
                    newPoint = new String[]{
                            "帮我找房-主推户型页",
                            "预约买房顾问-主推户型页-验证码成功",
                            "预约买房顾问-主推户型页-已登录",
                            "咨询-主推户型页"
                    };
                    return;
                }
                // The house id from the fragment becomes online_type_id, onlineTypeId and the "id"
                // entry of the onlineTypeData JSON.
                if (fragment instanceof HouseFloorListFragment) {
                    HouseFloorListFragment houseFloorListFragment = (HouseFloorListFragment) fragment;
                    String online_type_id = houseFloorListFragment.getHouseId();
                    //存放的是接口传递的参数
                    orderMap.put("online_type", "loupan");
                    orderMap.put("online_type1", "loupan");
                    orderMap.put("online_type_id", online_type_id);
                    orderMap.put("onlineTypeId", online_type_id);
                    orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
                    pd = houseFloorListFragment.getPD();
                    orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", online_type_id).toJson());
                    //存放的是用来做天财界面事件的参数
                    eventParam.put("触发位置", "户型列表");
                    eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                            pd == null ? "" : pd.title,
                            pd == null ? "" : pd.usage));
                    //存放的是新来源统计的参数
                    newPoint = new String[]{
                            "帮我找房-主推户型页",
                            "预约买房顾问-主推户型页-验证码成功",
                            "预约买房顾问-主推户型页-已登录",
                            "咨询-主推户型页"
                    };
                    return;
                }
                // The primary type is "fspecial_suite" while online_type1 stays "loupan"; this
                // branch also sets the dialog texts that attachFragment sets.
                if (fragment instanceof DetailSaleSuiteFragment) {
                    //存放的是接口传递的参数
                    DetailSaleSuiteFragment saleSuiteFragment = (DetailSaleSuiteFragment) fragment;
                    String pid = saleSuiteFragment.getPid();
                    orderMap.put("online_type", "fspecial_suite");
                    orderMap.put("online_type1", "loupan");
                    orderMap.put("online_type_id", pid);
                    orderMap.put("onlineTypeId", pid);
                    orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("fspecial_suite"));
                    orderName = "找优惠房";
                    orderDesc = "优惠房源有限，先抢先得";
                    pd = saleSuiteFragment.getPD();
                    //存放的是用来做天财界面事件的参数
                    eventParam.put("触发位置", "特价房列表");
                    eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                            pd == null ? "" : pd.title,
                            pd == null ? "" : pd.usage));
                    //存放的是新来源统计的参数
                    newPoint = new String[]{
                            "帮我找房-特价房页",
                            "预约买房顾问-特价房页-验证码成功",
                            "预约买房顾问-特价房页-已登录",
                            "咨询-特价房页"
                    };
                    orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", pid).toJson());
                    return;
                }

                // The product id comes from the fragment's detail; pd's share title and
                // description are rewritten to mark the news-list source.
                if (fragment instanceof HouseNewsListFragment) {
                    HouseNewsListFragment houseNewsListFragment = (HouseNewsListFragment) fragment;
                    orderMap.put("online_type", "loupan");
                    orderMap.put("online_type1", "loupan");
                    orderMap.put("online_type_id", houseNewsListFragment.getDetail().basic.data.productId);
                    orderMap.put("onlineTypeId", houseNewsListFragment.getDetail().basic.data.productId);
                    orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
                    pd = houseNewsListFragment.getDetail().getPD();
                    pd.shareTitle = String.format("【%s】楼盘动态", pd.title);
                    if (pd != null) pd.description = "楼盘动态咨询";
                    eventId = EVID_HOUSE;
                    //存放的是用来做天财界面事件的参数
                    eventParam.put("触发位置", "楼盘动态");
                    eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                            pd == null ? "" : pd.title,
                            pd == null ? "" : pd.usage));
                    //存放的是新来源统计的参数
                    newPoint = new String[]{
                            "帮我找房-楼盘动态",
                            "预约买房顾问-楼盘动态-验证码成功",
                            "预约买房顾问-楼盘动态-已登录",
                            "咨询-楼盘动态"
                    };
                    orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", houseNewsListFragment.getDetail().basic.data.productId).toJson());
                    return;
                }
                // Same shape as the news-list branch, but the share title and description mark the
                // property-info source.
                if (fragment instanceof HouseDetailAttrFragment) {
                    HouseDetailAttrFragment houseDetailAttrFragment = (HouseDetailAttrFragment) fragment;
                    orderMap.put("online_type", "loupan");
                    orderMap.put("online_type1", "loupan");
                    orderMap.put("online_type_id", houseDetailAttrFragment.getDetail().basic.data.productId);
                    orderMap.put("onlineTypeId", houseDetailAttrFragment.getDetail().basic.data.productId);
                    orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
                    pd = houseDetailAttrFragment.getDetail().getPD();
                    pd.shareTitle = String.format("【%s】楼盘信息", pd.title);
                    if (pd != null) pd.description = "楼盘信息咨询";
                    eventId = EVID_HOUSE;
                    //存放的是用来做天财界面事件的参数
                    eventParam.put("触发位置", "楼盘信息");
                    eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                            pd == null ? "" : pd.title,
                            pd == null ? "" : pd.usage));
                    //存放的是新来源统计的参数
                    newPoint = new String[]{
                            "帮我找房-楼盘信息页",
                            "预约买房顾问-楼盘信息页-验证码成功",
                            "预约买房顾问-楼盘信息页-已登录",
                            "咨询-楼盘信息页"
                    };
                    orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", houseDetailAttrFragment.getDetail().basic.data.productId).toJson());
                    return;
                }
                // With a fragment reference present, the activity is never consulted, even when
                // the fragment has been collected or matches no branch.
                return;
            }
            if (mActivity != null) {
                Activity activity = mActivity.get();
                // A cleared activity reference leaves every map unchanged.
                if (activity != null) {
                    if (activity instanceof HouseDetailActivity) {
                        HouseDetailActivity houseDetailActivity = (HouseDetailActivity) activity;
                        orderMap.put("online_type1", "loupan");

                        String online_type_id = houseDetailActivity.getHouseId();
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "loupan");
                        orderMap.put("online_type_id", online_type_id);
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("loupan"));
                        orderMap.put("onlineTypeId", online_type_id);
                        pd = houseDetailActivity.getPD();

                        eventId = EVID_HOUSE;
                        //存放的是用来做天财界面事件的参数
                        eventParam.put("触发位置", "楼盘底部");
                        eventParam.put("楼盘名称", String.format("%s_%s_%s", DalvodorConfig.getCurrentCity(),
                                pd == null ? "" : pd.title,
                                pd == null ? "" : pd.usage));
                        //存放的是新来源统计的参数
                        newPoint = new String[]{
                                "帮我找房-楼盘详情页底部",
                                "预约顾问-楼盘详情页底部-验证码成功",
                                "预约顾问-楼盘详情页底部-已登录",
                                "咨询-楼盘详情页底部"
                        };
                        orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", online_type_id).toJson());
                        return;
                    }
                    if (activity instanceof SpecialDetailH5Activity) {
                        SpecialDetailH5Activity houseDetailActivity = (SpecialDetailH5Activity) activity;
                        // Concatenating with "" turns the numeric id into a String. This branch
                        // sets no newPoint, so newPoint keeps any earlier value, which is null on
                        // a fresh Config, and it uses the "专题名称" key instead of "楼盘名称".
                        String specialId = houseDetailActivity.infoResponse.id + "";
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "single_project");
                        orderMap.put("online_type1", "loupan");
                        orderMap.put("online_type_id", specialId);
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("single_project"));
                        orderMap.put("onlineTypeId", specialId);
                        pd = houseDetailActivity.getPD();
                        //存放的是用来做天财界面事件的参数
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "单项目专题");
                        eventParam.put("专题名称", String.format("%s_%s", DalvodorConfig.getCurrentCity(),
                                houseDetailActivity.infoResponse.title
                        ));
                        return;
                    }
                    if (activity instanceof HouseFloorActivity) {
                        HouseFloorActivity houseDetailActivity = (HouseFloorActivity) activity;
                        // String.valueOf turns the numeric floor id into the String stored under
                        // both id keys and in onlineTypeData.
                        String online_type_id = String.valueOf(houseDetailActivity.mFloorDetail.id);
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "floor");
                        orderMap.put("online_type1", "floor");
                        orderMap.put("online_type_id", online_type_id);
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("floor"));
                        orderMap.put("onlineTypeId", online_type_id);
                        pd = houseDetailActivity.getPD();
                        //存放的是用来做天财界面事件的参数
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "户型底部");
                        // Plain concatenation produces the same city_title_usage form as the
                        // format calls in the other branches.
                        eventParam.put("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + pd.title + "_" + pd.usage);
                        //存放的是新来源统计的参数
                        newPoint = new String[]{
                                "帮我找房-户型详情页",
                                "预约买房顾问-户型详情页-验证码成功",
                                "预约买房顾问-户型详情页-已登录",
                                "在线咨询-户型详情页"
                        };
                        orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", online_type_id).toJson());
                        return;
                    }
                    // Sets only the type keys and the trigger position; the item-specific pd and
                    // "楼盘名称" come from postAttachOfOpenProduct.
                    if (activity instanceof OpenProductActivity) {
                        OpenProductActivity houseDetailActivity = (OpenProductActivity) activity;
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "dynamic_opening");
                        orderMap.put("online_type1", "floor");
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("dynamic_opening"));
                        //存放的是用来做天财界面事件的参数
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "开盘动态");
                        return;
                    }

                    // Like the opening-news branch, sets no id, pd or newPoint.
                    if (activity instanceof SpaceCollectionActivity) {
                        SpaceCollectionActivity houseDetailActivity = (SpaceCollectionActivity) activity;
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "ranking");
                        orderMap.put("online_type1", "ranking");
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("ranking"));
                        //存放的是用来做天财界面事件的参数
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "排行榜专题");
                        return;
                    }
                    // Stores the professor id under onlineTypeId only, not under online_type_id.
                    if (activity instanceof ProfessorInfoActivity) {
                        ProfessorInfoActivity professorInfoActivity = (ProfessorInfoActivity) activity;
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "professor");
                        orderMap.put("online_type1", "professor");
                        orderMap.put("onlineTypeId", professorInfoActivity.professorId);
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("professor"));
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "大V主页");
                        return;
                    }
                    // Stores the video id under onlineTypeId only, with no pd or newPoint.
                    if (activity instanceof ProfessorVideoActivity) {
                        ProfessorVideoActivity professorInfoActivity = (ProfessorVideoActivity) activity;
                        //存放的是接口传递的参数
                        orderMap.put("online_type", "professor_work");
                        orderMap.put("online_type1", "professor_work");
                        orderMap.put("onlineTypeId", professorInfoActivity.videoId);
                        orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("professor_work"));
                        eventId = EVID_HOUSE;
                        eventParam.put("触发位置", "视频详情");
                        return;
                    }
                }
            }
        }

        /**
         * 设置开盘动态的参数
         */
        public void postAttachOfOpenProduct(int position, OpenProductResponse.OpenProductItem object) {
            // Precondition: config must be attached to an OpenProductActivity that is still alive,
            // since the weak reference is dereferenced and cast directly. eventParam must also
            // exist, which attaching ensures.
            OpenProductActivity houseDetailActivity = (OpenProductActivity) mActivity.get();
            //存放的是接口传递的参数
            orderMap.put("online_type", "dynamic_opening");
            orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("dynamic_opening"));
            orderMap.put("online_type1", "floor");
            // pd comes from the tapped list item, so the "楼盘名称" value below names that item's
            // property.
            pd = object.getPD();
            eventId = EVID_HOUSE;
            eventParam.put("触发位置", "开盘动态");
            eventParam.put("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + pd.title + "_" + pd.usage);
        }

        /**
         * Overloads are chosen by static type: an argument typed as AfViewHolder selects the next
         * overload, and a plain View ends here with no effect.
         */
        public void postAttachLayout(View object) {

        }

        /**
         * 根据列表中的ViewHolder补充预约看房的参数。
         *
         * @param object RecyclerView里的ViewHolder
         */
        public void postAttachLayout(AfViewHolder object) {
            // Switches the order to the special-suite item in the holder. "楼盘名称" is removed so
            // that only the trigger position is reported for this source.
            if (object instanceof DetailSaleSuiteVH) {
                DetailSaleSuiteVH holder = (DetailSaleSuiteVH) object;
                //存放的是接口传递的参数
                orderMap.put("online_type", "special_suite");
                orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("special_suite"));
                orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", holder.getInfo().id).toJson());

                orderMap.put("online_type_id", holder.getInfo().id);
                orderMap.put("onlineTypeId", holder.getInfo().id);
                //存放的是用来做天财界面事件的参数
                String hn = (String) eventParam.get("楼盘名称");
                eventParam.remove("楼盘名称");
                eventParam.put("触发位置", "特价房源");
                orderName = "抢特价";
                return;
            }
            // Leaves every parameter untouched for this holder type.
            if (object instanceof DetailSaleSuiteBlockVH) {

                return;
            }
            // Unlike the DetailSaleSuiteVH branch, this one does not write onlineTypeId; it also
            // replaces the dialog description.
            if (object instanceof SpecialHouseStateFragment.VH3) {
                SpecialHouseStateFragment.VH3 holder = (SpecialHouseStateFragment.VH3) object;
                //存放的是接口传递的参数
                orderMap.put("online_type", "special_suite");
                orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("special_suite"));
                orderMap.put("onlineTypeData", OnlineTypeData.builder().addPara("id", holder.getInfo().id).toJson());
                orderMap.put("online_type_id", holder.getInfo().id);
                //存放的是用来做天财界面事件的参数
                eventParam.remove("楼盘名称");
                eventParam.put("触发位置", "特价房源");
                orderName = "领取优惠";
                orderDesc = "优惠房源有限，先抢先得";
                return;
            }
            // Writes the id keys without onlineTypeData, so any onlineTypeData from an earlier
            // postAttach stays in orderMap.
            if (object instanceof SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH) {
                SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH holder = (SpecialRecommendSuiteAdapter.SpecialRecommendSuiteVH) object;
                //存放的是接口传递的参数
                orderMap.put("online_type", "special_collection");
                orderMap.put("onlineType", OnLineTypeEnum.getOnLineType("special_collection"));
                orderMap.put("online_type_id", holder.getInfo().id);
                orderMap.put("onlineTypeId", holder.getInfo().id);
                //存放的是用来做天财界面事件的参数
                String hn = (String) eventParam.get("楼盘名称");
                eventParam.remove("楼盘名称");
                eventParam.put("触发位置", "特价房源");
                orderName = "抢特价";
                return;
            }

        }
    }


}
