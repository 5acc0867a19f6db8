/*
 * Bottom action bar built on DetailBottomVH. The constructor stores the given document and shares
 * it with a SubscribeBtnVH wrapped around btn3. The three click handlers are attached by
 * SpecialStateBottomVH_ViewBinding. btn1 opens HouseMatch3Fragment with the argument "1", and btn2
 * reports an event through V3Utils.onEvent.
 */
package com.dalvodor.m.holder;

import android.view.View;

import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.subscribe.Subscribable;
import com.dalvodor.m.holder.subscribe.SubscribeBtnVH;
import com.dalvodor.m.model.share.ShareInfo;
import com.dalvodor.m.utilities.V3Utils;

public class SpecialStateBottomVH extends DetailBottomVH {
    SubscribeBtnVH subscribeBtnVH;
    public Subscribable.Document document;

    /**
     * btn3 and mHostActivity are not assigned in this class; they are read only after
     * super(itemView) has run.
     */
    public SpecialStateBottomVH(View itemView, Subscribable.Document document) {
        super(itemView);
        this.document = document;
        subscribeBtnVH = new SubscribeBtnVH(btn3, mHostActivity);
        // The subscribe button's config holds the same document reference as this holder, not a
        // separate one.
        subscribeBtnVH.getSubConfig().document = document;
    }

    @OnClick(R.id.btn1)
    public void onBtn1Clicked() {
        HouseMatch3Fragment.go(getContext(), "1");
    }

    @Override
    @OnClick(R.id.btn2)
    public void onBtn2Clicked() {
        V3Utils.onEvent(getContext(), "特价房列表页点击咨询特价房触发事件", "");
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.title = "特价房动态";
        shareInfo.description = "咨询特价房信息";
    }

    @Override
    @OnClick(R.id.btn3)
    public void onBtn3Clicked() {

    }
}
