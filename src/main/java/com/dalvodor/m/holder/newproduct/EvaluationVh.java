/*
 * Fills one evaluation row from a detail bean: the icon goes into the ratio image, label and score
 * share one line, and the description line collapses when it has no text.
 */
package com.dalvodor.m.holder.newproduct;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.newproduct.HouseDetailNewResponse;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.RatioImageView;

import org.apache.commons.lang3.StringUtils;

public class EvaluationVh extends AfViewHolder {

    @BindView(R.id.iv_image)
    RatioImageView ivImage;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public EvaluationVh(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * tvScore is made visible on every bind, so a reused row always shows its label. For label "A"
     * and score "8" the text is "A 8分"; with an empty score it is "A " with a trailing space.
     */
    public void setInfo(HouseDetailNewResponse.EvaluationBean.EvaluationDetail detail) {
        V3Utils.showImage(ivImage, detail.icon);
        tvScore.setVisibility(View.VISIBLE);
        tvScore.setText(String.format("%s %s", detail.label, detail.scoreIsEmpty() ? "" : (detail.score + "分")));
        if (StringUtils.isNotBlank(detail.describe)) {
            tvContent.setText(detail.describe);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }
}
