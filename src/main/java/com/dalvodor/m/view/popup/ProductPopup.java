/*
 * Shows a vertical list of HouseInfoNew items in a RecyclerView, each drawn by HouseV2VH through a
 * single delegate, with a 10 dp divider in the black_f7f7f7 colour between rows. The constructor
 * binds the layout first, then sets up the decoration, layout manager and adapter, and loads the
 * given list once. Nothing here reloads the list afterwards.
 */
package com.dalvodor.m.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AdapterDelegate;
import com.dalvodor.m.adapter.AfRecyclerAdapter;
import com.dalvodor.m.holder.productv2.HouseV2VH;
import com.dalvodor.m.model.newproduct.HouseInfoNew;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.ListDividerItemDecoration;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ProductPopup extends BasePopupWindow {
    String city;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public ProductPopup(Context context, List<HouseInfoNew> list) {
        super(context);
        setContentView(onCreateContentView());
        ListDividerItemDecoration itemDecoration = new ListDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDividerColor(getContext().getResources().getColor(R.color.black_f7f7f7));
        itemDecoration.setDividerHeight(AppUtils.dp2px(getContext(), 10));
        recycler_view.addItemDecoration(itemDecoration);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        AfRecyclerAdapter adapter = new AfRecyclerAdapter();
        // The delegate is registered under view type 1, and isForViewType accepts every non-null
        // item, so null entries in the list match no delegate.
        adapter.registerDelegate(1, new HouseRecommendDelegate());
        recycler_view.setAdapter(adapter);
        adapter.setDataList(list);
        adapter.notifyDataSetChanged();
    }

    public View onCreateContentView() {

        View view = createPopupById(R.layout.product_popup);
        ButterKnife.bind(this, view);

        return view;
    }

    public static class HouseRecommendDelegate extends AdapterDelegate<HouseInfoNew> {

        @Override
        public void onUpdateView(RecyclerView.ViewHolder holder, HouseInfoNew h, int position) {
            HouseV2VH vh = (HouseV2VH) holder;
            // comment is set to null on the item before setInfo, so the holder binds it without a
            // comment.
            h.comment=null;
            vh.setInfo(h);
        }

        @Override
        public boolean isForViewType(HouseInfoNew item, int position) {
            return item != null;
        }

        @Override
        public Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return HouseV2VH.class;
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_house_recommend;
        }
    }

    @OnClick({R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
        }
    }
}
