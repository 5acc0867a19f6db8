/*
 * Turns a click on a view into a subscription order request and reacts to the result. A click goes
 * to doOrder when DalvodorConfig reports a login, which builds the request from the stored user.
 * Otherwise it goes to showOrder, which opens an OrderDialog for the visitor to fill in. Both
 * paths merge subConfig.orderMap into the request and call addorder, which sends it through
 * RequestUtils.addOrder bound to the RxActivity. On success it marks the Subscribable, relabels
 * the button, passes the response to DalvodorConfig.onLogin and shows a success dialog. The nested
 * Config is the shared state: callers fill its document, subscribable and pid, and
 * postAttachLayout copies product data into it from a holder.
 */
package com.dalvodor.m.holder.subscribe;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.FragmentActivity;
import com.dalvodor.m.base.BaseFragment;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.AfDialogFragment;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.holder.DetailBottomVH;
import com.dalvodor.m.holder.home.DetailSaleSuiteBlockVH;
import com.dalvodor.m.holder.home.SpecialStateItemVH;
import com.dalvodor.m.locate.CityInfo;
import com.dalvodor.m.locate.CityUtils;
import com.dalvodor.m.model.LoginResponse;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.DialogUtils;
import com.dalvodor.m.utilities.RequestUtils;
import com.dalvodor.m.utilities.Server.ServerBaseObserver;
import com.dalvodor.m.view.order.OrderDialog;
import com.dalvodor.m.view.order.OrderSuccessDialogV1902;
import com.trello.rxlifecycle4.components.RxActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SubscribeBtnVH implements View.OnClickListener {
    public View btn;
    PreCallback preCallback;
    RxActivity rxActivity;
    Config subConfig = new Config();

    /**
     * Registers itself as the view's click listener and runs Config.attach once on the view's
     * Context at construction time.
     */
    public SubscribeBtnVH(View btn, RxActivity rxActivity) {
        this.btn = btn;
        this.rxActivity = rxActivity;
        btn.setOnClickListener(this);
        subConfig.attach(getContext());
    }

    /**
     * The Context comes from the button view; showOrder and the success dialog cast it to
     * Activity, so the view must be hosted in an Activity.
     */
    public Context getContext() {
        return btn.getContext();
    }

    @Override
    public void onClick(View v) {
        if (DalvodorConfig.isLogin())
            this.doOrder();
        else
            this.showOrder();
    }

    public Config getSubConfig() {
        return subConfig;
    }

    /**
     * Builds a push tag from pid and the current city's abbr: pid "123" with abbr "nj" gives
     * "product_special_123_nj", while an empty, null or "0" pid gives "special_news_nj", and debug
     * builds append "_test"; when CityUtils finds no current city, no tag is built.
     */
    public void doTag() {
        Set<String> tags = new HashSet<>();
        CityInfo city = CityUtils.getCity(getContext(), DalvodorConfig.getCurrentCity());
        if (city != null) {
            String s;
            if (TextUtils.isEmpty(subConfig.pid) || "0".equals(subConfig.pid)) {
                s = "special_news_";
            } else {
                s = "product_special_" + subConfig.pid + "_";
            }
            s += city.abbr;
            if (DalvodorConfig.getDebug()) {
                s += "_test";
            }
            tags.add(s);
        }
    }

    /**
     * Path for users who are not logged in; the dialog's title, description and phone hint come
     * from subConfig.document when one is set, while the submit label and layout are always fixed.
     */
    public void showOrder() {
        DetailBottomVH.Config config = new DetailBottomVH.Config();
        if (subConfig.document != null) {
            config.orderTitle = subConfig.document.title;
            config.orderDesc = subConfig.document.prompt;
            config.orderPhoneHint = subConfig.document.placeholder;
        }

        config.submitText = "订阅";
        config.layoutId = R.layout.dialog_order_for_sale;


        OrderDialog.create(config, new OrderDialog.OrderListener() {
            @Override
            public void onOrder(HouseMatch3Fragment.OrderRequest1 request) {
                // Clears the online_type fields as doOrder does, then merges orderMap entries (for
                // example product_id set by postAttachLayout) into the map returned by toMap()
                // before sending.
                request.online_type = null;
                request.online_type_id = null;
                request.toMap().putAll(subConfig.orderMap);
                addorder(request);
            }

            @Override
            public void onGetPhone() {

            }

            @Override
            public void onGetCode() {

            }
        }).show((Activity) getContext(), false);
    }

    /**
     * All follow-up UI work happens in the observer's callbacks.
     */
    public void addorder(HouseMatch3Fragment.OrderRequest1 request1) {
        RequestUtils.addOrder(rxActivity, request1, new ServerBaseObserver<LoginResponse>() {
            // Shows the given dialog on the button's Activity; onSuccess uses it for the success
            // dialog.
            public void showResult(AfDialogFragment dialog) {
                dialog.show((Activity) getContext(), false);
            }

            @Override
            public void onSuccess(LoginResponse data) {
                doTag();
                if (subConfig.subscribable != null) {
                    subConfig.subscribable.setSubscribed(true);
                }
                if (subConfig.changeButtonText && btn instanceof TextView) {
                    TextView tv = (TextView) btn;
                    tv.setText("已订阅该楼盘特价房动态");
                }
                DalvodorConfig.onLogin(data);
                DetailBottomVH.Config config = new DetailBottomVH.Config();
                config.orderTitle = data.title;
                config.orderDesc = data.prompt;
                config.orderTip = "订阅消息将通过消息推送的形式推送给您，记得在设置中开启通知";
                config.orderTip = "Tips：记得在设置-示例家-开启系统外通知哦";
                config.orderDescGravity = Gravity.LEFT;
                AfDialogFragment dialog = OrderSuccessDialogV1902.create(config, new OrderSuccessDialogV1902.OrderListener() {
                    @Override
                    public void onOk() {
                    }
                });
                showResult(dialog);
            }

            @Override
            public void onFailure(Throwable e, String error) {
                DialogUtils.showToast(getContext(), error);
            }
        });
    }

    /**
     * Path for logged-in users, with no dialog: the name comes from the stored user's nickname and
     * has_login is "1", and both stay unset when getUser() returns null.
     */
    public void doOrder() {
        HouseMatch3Fragment.OrderRequest1 request = new HouseMatch3Fragment.OrderRequest1();
        if (DalvodorConfig.getUser() != null) {
            request.name = DalvodorConfig.getUser().nickname;
            request.has_login = "1";
        }
        request.online_type = null;
        request.online_type_id = null;
        request.toMap().putAll(subConfig.orderMap);
        addorder(request);
    }

    public void setPreCallback(PreCallback preCallback) {
        this.preCallback = preCallback;
    }

    public interface PreCallback {
        boolean handle();
    }

    /**
     * 商品详情、动态
     */
    public static class Config implements Serializable {
        /**
         * Supplies the order dialog's title, prompt and placeholder in showOrder; when null, those
         * DetailBottomVH.Config fields are left unset.
         */
        public Subscribable.Document document;
        /**
         * Flagged as subscribed after a successful order; may be null.
         */
        public Subscribable subscribable;
        public boolean changeButtonText = true;
        /**
         * Lets doTag choose between the product-specific tag and the general one; postAttachLayout
         * sets it from the holder's product id.
         */
        public String pid;
        public static final String[] EVID_SINGLE = {"单个楼盘的特价房点击订阅触发事件", "单个楼盘的特价房订阅输入手机号码触发事件", "单个楼盘的特价房获取验证码事件", "单个楼盘的特价房订阅成功事件"};
        public static final String[] EVID_BOTTOM = {"特价房动态点击订阅触发事件", "特价房动态订阅输入手机号码触发事件", "特价房动态订阅获取验证码事件", "特价房动态订阅成功事件"};
        /**
         * Entries merged into every order request on both click paths.
         */
        public Map<String, Object> orderMap = new HashMap<>();
        public String[] eventId = EVID_SINGLE;
        public Map<String, Object> eventParam = new HashMap<>();

        public void attachFragment(BaseFragment f) {

        }


        public void attachActivity(Activity f) {

        }

        /**
         * 键值对转二维数组
         */
        public Pair<String, Object>[] getTCEventPair() {
            // Returns null, not an empty array, when there are no params; for eventParam
            // {"position"="楼盘详情页", "楼盘名称"="A_B"} it returns two Pairs in the HashMap's iteration
            // order, so callers must not rely on pair order.
            if (eventParam == null || eventParam.isEmpty()) {
                return null;
            }
            Set<String> keys = eventParam.keySet();
            Pair<String, Object>[] pairs = new Pair[keys.size()];
            int i = 0;
            for (String k : keys) {
                pairs[i] = new Pair<>(k, eventParam.get(k));
                i++;
            }
            return pairs;
        }

        /**
         * Dispatches on the Context type: a FragmentActivity passes its current fragment to
         * attachFragment only when it is a BaseFragment, any other Activity goes to
         * attachActivity, and other Contexts are ignored.
         */
        public void attach(Context context) {
            if (context instanceof FragmentActivity) {
                Fragment fragment = ((FragmentActivity) context).getFragment();
                if (fragment != null && fragment instanceof BaseFragment) {
                    this.attachFragment((BaseFragment) fragment);
                }
            } else if (context instanceof Activity) {
                this.attachActivity((Activity) context);
            }

        }

        /**
         * For a DetailSaleSuiteBlockVH whose product has productId 123 and title "T", orderMap
         * gets product_id 123, pid becomes "123", and eventParam gets "<current city>_T" plus a
         * position label; a holder of any other type leaves the Config unchanged.
         */
        public void postAttachLayout(AfViewHolder holder) {
            if (holder instanceof DetailSaleSuiteBlockVH) {
                DetailSaleSuiteBlockVH vh = (DetailSaleSuiteBlockVH) holder;
                HouseDetailNewResponse.BasicBean.BasicInfoNew product = vh.getInfo().basic.data;
                orderMap.put("product_id", product.productId);
                eventParam.put("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + product.title);
                eventParam.put("position", "楼盘详情页");
                eventId = EVID_SINGLE;
                pid = String.valueOf( product.productId);
            } else if (holder instanceof SpecialStateItemVH) {
                SpecialStateItemVH vh = (SpecialStateItemVH) holder;
                orderMap.put("product_id", vh.getInfo().id);
                eventParam.put("楼盘名称", DalvodorConfig.getCurrentCity() + "_" + vh.getInfo().title);
                eventParam.put("position", "动态列表页");
                eventId = EVID_SINGLE;
                pid = String.valueOf( vh.getInfo().id);
            }
        }
    }


}
