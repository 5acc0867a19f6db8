/*
 * Shows each piece of a strategy article as one list row, choosing which section of a shared row
 * layout to show from the item's numeric type. On every row update, onUpdateView builds a new
 * TypeContentVH over the recycled view. Its constructor binds the views through ButterKnife and
 * registers itself as click listener, and setInfo stores the item and sets content and visibility
 * by type. onClick reads that stored item, so a tap on the picture, the square image or the
 * product card acts on the item this row last showed.
 */
package com.dalvodor.m.view.strategy;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvodor.m.R;
import com.dalvodor.m.activity.HouseDetailActivity;
import com.dalvodor.m.activity.ImageBrowserActivity;
import com.dalvodor.m.adapter.AfBaseAdapter;
import com.dalvodor.m.fragment.HouseMatch3Fragment;
import com.dalvodor.m.holder.AfViewHolder;
import com.dalvodor.m.model.house.HouseDetailResponse;
import com.dalvodor.m.model.strategy.StrategyInfoNewResponse;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.utilities.V3Utils;
import com.dalvodor.m.view.ImagePagerAdapter;
import com.dalvodor.m.view.RoundButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 攻略
 */

public class StrategyContentAdapter extends AfBaseAdapter<StrategyInfoNewResponse.StrategyInfoContentDTO> {
    private int source;
    public void setSource(int source){
        this.source = source;
    }

    @Override
    public void onUpdateView(View convertView, int position) {
        // A holder is created on each update instead of being kept per view, so binding and
        // listener setup repeat every time; since setOnClickListener replaces the earlier
        // listener, taps reach this newest holder and its item.
        new TypeContentVH(convertView).setInfo(getItem(position));
    }

    @Override
    public int getLayout() {
        // Every item type shares this one layout, which is why each setInfo branch must explicitly
        // hide the sections it doesn't use.
        return R.layout.strategy_content_item;
    }

    /**
     * 按内容类型显示对应的视图
     */
    public static class TypeContentVH extends AfViewHolder {
        /**
         * Item last passed to setInfo; onClick reads imageUrl and productId from it, and it is
         * null until setInfo runs right after construction.
         */
        StrategyInfoNewResponse.StrategyInfoContentDTO info;

        @BindView(R.id.tv_content)
        TextView tv_content;//文本

        @BindView(R.id.tv_title)
        TextView tv_title;//段标题
        /**
         * Picture for type 3; tapping it opens the image browser on this single picture.
         */
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.ll_img)
        LinearLayout ll_img;
        /**
         * Caption for the type 3 picture, visible only when description is not blank.
         */
        @BindView(R.id.tv_img_desc)
        TextView tv_img_desc;
        @BindView(R.id.tv_img_have_title)
        TextView tv_img_have_title;//蜗居一生

        /**
         * Holds the type 5 image; tapping it opens HouseMatch3Fragment with the argument "5".
         */
        @BindView(R.id.iv_help)
        ImageView iv_help;//全屏帮助窗
        @BindView(R.id.rl_product)
        RelativeLayout rl_product;//商品信息

        /**
         * Product cover for type 4, loaded with the rounded options below instead of the shared
         * strategy options.
         */
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_product_title)
        TextView tv_product_title;//商品标题
        @BindView(R.id.tv_tag)
        RoundButton tv_tag;//标签
        @BindView(R.id.tv_line1)
        TextView tv_line1;
        @BindView(R.id.tv_price)
        TextView tv_price;//价格

        /**
         * Used only for the type 4 cover: empty or failed loads show default_img_house, the image
         * is not rescaled, it is cached on disk, and corners are rounded by 4 dp in pixels. This
         * initializer runs after super(itemView) and before bind, so getContext() must already
         * work then.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_img_house)
                .imageScaleType(ImageScaleType.NONE)
                .showImageOnFail(R.mipmap.default_img_house)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(AppUtils.dp2px(getContext(), 4)))
                .build();

        /**
         * Binding must come before the listener calls, because the view fields are null until
         * ButterKnife.bind fills them.
         */
        public TypeContentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_img.setOnClickListener(this);
            iv_help.setOnClickListener(this);
            rl_product.setOnClickListener(this);
        }

        /**
         * Runs the base handling first, then picks the action by comparing v by reference against
         * the three clickable views.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (iv_img == v){
                List<ImagePagerAdapter.IImage> mCustomLbt = new ArrayList<>();
                // The browser takes a list of IImage, so the one url becomes a one-element list
                // with a default PicType, opened at index 0.
                mCustomLbt.add(new HouseDetailResponse.Image(info.imageUrl, new HouseDetailResponse.PicType()));
                ImageBrowserActivity.go(getContext(), mCustomLbt, 0);
            }else if (iv_help == v){
                HouseMatch3Fragment.go(getContext(), "5");
            }else if (rl_product == v){//进入详情
                // The event is logged before leaving the page; productId + "" turns the id into a
                // string, for example 1024 becomes "1024".
                V3Utils.onEvent(getContext(),"攻略里面点击提及楼盘", "");
                HouseDetailActivity.go(getContext(), info.productId + "");
            }
        }

        /**
         * Checks type in the order 1, 2, 3, 5, 4, 6, and any other value falls into the final
         * else. Visibility persists on a recycled view, so each branch sets all six sections:
         * tv_content, tv_title, ll_img, iv_help, rl_product and tv_img_have_title.
         */
        public void setInfo(StrategyInfoNewResponse.StrategyInfoContentDTO info) {
            this.info = info;
            if (info.type == 1) {//文字部分
                tv_content.setText(info.textarea);

                tv_content.setVisibility(View.VISIBLE);
                rl_product.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                iv_help.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_img_have_title.setVisibility(View.GONE);
            }else if (info.type == 2){//标题部分
               tv_title.setText(info.paragraph);
                tv_title.setVisibility(View.VISIBLE);
                rl_product.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                iv_help.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_img_have_title.setVisibility(View.GONE);
            }else if (info.type == 3){//图片部分
                ImageLoader.getInstance().displayImage(info.imageUrl, iv_img, V3Utils.getStrategyOption());
                ll_img.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                rl_product.setVisibility(View.GONE);
                // isNotBlank is false for null, empty or whitespace-only text, so a description of
                // "  " hides the caption.
                if (StringUtils.isNotBlank(info.description)){
                    tv_img_desc.setText(info.description);
                    tv_img_desc.setVisibility(View.VISIBLE);
                }else{
                    tv_img_desc.setVisibility(View.GONE);
                }
                iv_help.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_img_have_title.setVisibility(View.GONE);
            }else if (info.type == 5){//1*1 图片
                // The square image is drawn into iv_help, so under this type the image is also the
                // button that opens HouseMatch3Fragment.
                ImageLoader.getInstance().displayImage(info.imageUrl, iv_help, V3Utils.getStrategyOption());

                iv_help.setVisibility(View.VISIBLE);
                ll_img.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                rl_product.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_img_have_title.setVisibility(View.GONE);
            }else if (info.type == 4){//商品
                iv_help.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                rl_product.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(info.coverUrl, iv_icon, options);
                tv_product_title.setText(info.title);
                // A blank usageLabel hides the tag, so the previous row's label never shows
                // through.
                if (StringUtils.isNotBlank(info.usageLabel)) {
                    tv_tag.setText(info.usageLabel);
                    tv_tag.setVisibility(View.VISIBLE);
                }else {
                    tv_tag.setVisibility(View.GONE);
                }
                // getLine1 supplies HTML markup; flag 0 is FROM_HTML_MODE_LEGACY and renders it as
                // styled text.
                tv_line1.setText(Html.fromHtml(info.getLine1(), 0));
                // If V3Utils.isEmpty reports avgPrice empty, "价格待定" is shown; otherwise "/㎡" is
                // appended, for example "25000" becomes "25000/㎡".
                if(V3Utils.isEmpty(info.avgPrice)) {
                    tv_price.setText("价格待定");
                }else {
                    tv_price.setText(info.avgPrice + "/㎡");
                }
                tv_img_have_title.setVisibility(View.GONE);
            } else if (info.type == 6) {//蜗居一生、历史大事件
                // Only the snail_title heading is shown; the type 3 picture and caption stay
                // hidden with ll_img.
                tv_img_have_title.setVisibility(View.VISIBLE);
                tv_img_have_title.setText(info.snail_title);

                iv_help.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                rl_product.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
            }else{
                // An unknown type hides all six sections, so the row takes no visible space from
                // them.
                iv_help.setVisibility(View.GONE);
                ll_img.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                rl_product.setVisibility(View.GONE);
                tv_content.setVisibility(View.GONE);
                tv_img_have_title.setVisibility(View.GONE);
            }
        }
    }
}
