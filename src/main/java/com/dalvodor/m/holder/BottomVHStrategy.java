/*
 * The owner sets infoResponse and the product list after creating the holder. onClick reads them
 * at tap time, so setting them late still works. Taps on the whole item view, btn3 and
 * ll_recommend all arrive at onClick.
 */
package com.dalvodor.m.holder;

import android.util.Pair;
import android.view.View;

import com.dalvodor.m.R;
import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
import com.dalvodor.m.model.newproduct.ShareInfoResponse;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.popup.ProductPopup;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * Bottom bar of a strategy article. With recommended houses, ll_recommend shows them in a
 * ProductPopup; without, btn3 opens the find-house form (entry "2", 攻略).
 */
public class BottomVHStrategy extends AfViewHolder {

    public View btn3;
    public View mLlRecommend;
    public StrategyInfoNewResponse infoResponse;
    ShareInfoResponse shareInfoResponse;
    List<HouseInfoNew> productList;

    public BottomVHStrategy(View itemView) {
        super(itemView);
        // The layout must contain btn3 and ll_recommend, since both are used without a null check.
        btn3 = itemView.findViewById(R.id.btn3);
        mLlRecommend = itemView.findViewById(R.id.ll_recommend);
        btn3.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mLlRecommend.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    public void setProductList(List<HouseInfoNew> productList) {
        this.productList = productList;
    }

    public void setShareInfoResponse(ShareInfoResponse shareInfoResponse) {
        this.shareInfoResponse = shareInfoResponse;
    }

    @Override
    public void onClick(View v) {
        if (v == mLlRecommend) {
            if (infoResponse != null) {
                // The event is logged even when there are no products to show; its value joins
                // city and title, e.g. city A and title B give A_B.
                V3Utils.onEvent(getContext(), "攻略里面点击推荐楼盘", "", new Pair<String, Object>("攻略名称",
                        String.format("%s_%s", DalvodorConfig.getCurrentCity(), infoResponse.title)));
            }
            // No popup for a null or empty list.
            if (productList != null && !productList.isEmpty()) {
                new ProductPopup(getContext(), productList).showPopupWindow();
            }
        } else if (v == btn3) {
            HouseMatch3Fragment.go(getContext(), "2");
        }
        // Taps on the item view itself only run this call.
        super.onClick(v);
    }
}
