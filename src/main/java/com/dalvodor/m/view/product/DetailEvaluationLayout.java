/*
 * A rounded card that shows a property's evaluation: an average score, a radar chart over five
 * fixed categories and a flow list of evaluation entries. Child views are looked up in
 * onFinishInflate, so setInfo must be called only after inflation. setInfo hides the card when the
 * response has no evaluation. Otherwise it fills the button row, score, radar and list, then makes
 * the card visible. Both onClick overrides are empty.
 */
package com.dalvodor.m.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.holder.DetailNewsVH;
import com.dalvodor.m.holder.newproduct.EvaluationVh;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.view.RoundFrameLayout;
import com.dalvodor.m.view.home.FlowLayout;
import com.dalvodor.m.view.newproduct.DetailButtonLayout;
import com.dalvodor.m.view.newproduct.RadarData;
import com.dalvodor.m.view.newproduct.RadarView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class DetailEvaluationLayout extends RoundFrameLayout implements View.OnClickListener, DetailNewsVH.Callback {

    public FlowLayout mListView;
    DetailButtonLayout mFlButton;
    public TextView mTvTitle, mTvMore, tvScore;
    HouseDetailNewResponse detail;
    public RadarView radarView;
    public DetailEvaluationLayout(Context context) {
        super(context);
    }

    public DetailEvaluationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DetailEvaluationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // Child views are found by id, and the title text and more-link visibility are set only
        // when those views exist in the layout.
        super.onFinishInflate();
        mTvTitle = findViewById(R.id.tv_title);
        tvScore = findViewById(R.id.tv_score);
        mFlButton = findViewById(R.id.fl_button);
        if (mTvTitle != null)
            mTvTitle.setText("楼盘测评");
        mTvMore = findViewById(R.id.tv_more);
        radarView = findViewById(R.id.radarView);
        if (mTvMore != null)
            mTvMore.setVisibility(View.VISIBLE);
        mListView = findViewById(R.id.fl_evaluation);
    }

    /**
     * detail must be non-null. When isNotBlankEvaluation is false, the card goes GONE and returns
     * early, so the earlier content is left untouched.
     */
    public void setInfo(HouseDetailNewResponse detail) {
        this.detail = detail;
        if (!detail.isNotBlankEvaluation()) {
            setVisibility(GONE);
            return;
        }
        mFlButton.setInfo(detail, DetailButtonLayout.ButtonType.EVALUATION_TYPE);
        // The score is formatted with %s, so an average of 4.5 shows as "4.5分". The score and more
        // link show only when avgScore is above 0.
        tvScore.setText(String.format("%s分",detail.evaluation.avgScore));
        if (detail.evaluation.avgScore > 0) {
            mTvMore.setVisibility(VISIBLE);
            tvScore.setVisibility(VISIBLE);
        } else {
            mTvMore.setVisibility(GONE);
            tvScore.setVisibility(GONE);
        }
        List<HouseDetailNewResponse.EvaluationBean.EvaluationDetail> lists = detail.evaluation.lists;

        // Radar axes in fixed display order; scores are scaled by 20
        List<RadarData> recordList = new ArrayList<>();
        // Double-brace initialisation builds an anonymous ArrayList subclass, and its insertion
        // order sets the radar axis order.
        List<String> collect = new ArrayList<String>(){
            {
                add("产品");
                add("价格");
                add("品牌");
                add("投资潜力");
                add("周边配套");
            }
        };
        // The fixed labels form the outer loop, so points follow that order. Entries whose trimmed
        // label is not one of the five are dropped, and a label that appears twice adds two
        // points. The untrimmed label is passed to RadarData.
        for (String item : collect) {
            for (HouseDetailNewResponse.EvaluationBean.EvaluationDetail detail1 : lists) {
                 if (item.equals(detail1.label.trim()) && StringUtils.isNotBlank(detail1.score)){
                     // For example, score "4.5" becomes 90.0. Blank scores are skipped; a
                     // non-numeric score throws here.
                     RadarData recordBean = new RadarData(detail1.label, Double.parseDouble(detail1.score)*20);
                     Log.i("item.score",String.valueOf(Double.parseDouble(detail1.score) * 20));
                     recordList.add(recordBean);
                 }
            }
        }

        radarView.setDataList(recordList);

        // The list keeps only entries with a non-blank describe where scoreIsEmpty is false. This
        // filter is separate from the radar's, so an entry can appear in one and not the other.
        lists = lists.stream().filter(item -> StringUtils.isNotBlank(item.describe) && !item.scoreIsEmpty()).collect(Collectors.toList());
        // A new adapter is created on every setInfo call, replacing the previous one on the flow
        // layout.
        EvaluationAdapter adapter = new EvaluationAdapter();
        adapter.setDataList(lists);
        mListView.setAdapter(adapter);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClick() {

    }

    /**
     * Rows use list_item_detail_evalution. Each update wraps convertView in a fresh EvaluationVh
     * and fills it from the item at that position.
     */
    public static class EvaluationAdapter extends AfBaseAdapter<HouseDetailNewResponse.EvaluationBean.EvaluationDetail> {
        @Override
        public void onUpdateView(View convertView, int position) {
            EvaluationVh vh = new EvaluationVh(convertView);
            vh.setInfo(getItem(position));
        }

        @Override
        public int getLayout() {
            return R.layout.list_item_detail_evalution;
        }
    }

}
