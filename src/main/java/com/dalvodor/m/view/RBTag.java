/*
 * Static helpers that fill and style tag views. The reset methods drop FlowLayout children from a
 * start index and inflate one view per string, while toogle reuses the children already there. The
 * sale-status methods look a status string up in a fixed three-entry list and use its index into
 * parallel colour arrays; most of them hide the view when the status is not listed. searchProduct
 * inflates tags and passes each one through hl, which colours every character of the search text
 * wherever it appears.
 */
package com.dalvodor.m.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvodor.m.R;
import com.dalvodor.m.graphics.RoundedColorDrawable;
import com.dalvodor.m.utilities.AppUtils;
import com.dalvodor.m.view.home.FlowLayout;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RBTag {


    /**
     * 重置tag
     *
     * @param startIndex 开始的id
     */
    public static void reset1(FlowLayout layout, int startIndex, List<String> tags, int layoutId) {
        // Removes every child at or after startIndex by deleting at that index count - startIndex
        // times, so earlier children stay. With 5 children and startIndex 2, three removals at
        // index 2 leave children 0 and 1. A startIndex at or past the child count removes nothing.
        int count = layout.getChildCount();
        for (int i = startIndex; i < count; i++) {
            layout.removeViewAt(startIndex);
        }
        // A null list only clears. Each string gets a view inflated from layoutId without
        // attaching it, and the view is then added at the end. The layout must inflate to a
        // RoundButton or the cast throws.
        if (tags != null) {
            int size = tags.size();
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            RoundButton tagView;

            for (int i = 0; i < size; i++) {

                tagView = (RoundButton) inflater.inflate(layoutId, layout, false);
                tagView.setText(tags.get(i));
                // Calls setBorder with zero for both arguments on every tag, the one step that
                // differs from reset.
                tagView.setBorder(0, 0);
                // Empty strings still get a view but it is GONE, so child positions keep matching
                // list positions.
                tagView.setVisibility(TextUtils.isEmpty(tagView.getText()) ? View.GONE : View.VISIBLE);
                layout.addView(tagView);
            }
        }
    }

    /**
     * 重置tag
     *
     * @param startIndex 开始的id
     */
    public static void reset(FlowLayout layout, int startIndex, List<String> tags, int layoutId) {
        // Same removal and inflation as reset1, but it casts to TextView and leaves the border
        // alone, so any TextView layout works.
        int count = layout.getChildCount();
        for (int i = startIndex; i < count; i++) {
            layout.removeViewAt(startIndex);
        }
        if (tags != null) {
            int size = tags.size();
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            TextView tagView;
            for (int i = 0; i < size; i++) {
                tagView = (TextView) inflater.inflate(layoutId, layout, false);
                tagView.setText(tags.get(i));
                tagView.setVisibility(TextUtils.isEmpty(tagView.getText()) ? View.GONE : View.VISIBLE);
                layout.addView(tagView);
            }

        }
    }

    /**
     * Rebuilds tags from index i with the house_tag_v1811 layout through reset.
     */
    public static void reset1811(FlowLayout flame, int i, List<String> tags) {
        reset(flame, i, tags, R.layout.house_tag_v1811);
    }

    /**
     * Uses the same layout as reset1811 but goes through reset1, so that layout has to give a
     * RoundButton.
     */
    public static void reset2020(FlowLayout flame, int i, List<String> tags) {
        reset1(flame, i, tags, R.layout.house_tag_v1811);
    }


    /**
     * 更新标签状态
     */
    public static void toogle(FlowLayout layout, int startIndex, List<String> tags) {

        // Null tags count as zero, so the call then only hides.
        int size = tags == null ? 0 : tags.size();
        int count = layout.getChildCount();
        TextView tagView;

        // Hides every child from startIndex on first, so children beyond the new list stay hidden
        // instead of showing stale text.
        for (int i = startIndex; i < count; i++) {
            layout.getChildAt(i).setVisibility(View.GONE);
        }

        // Reuses existing children in order and never creates views. When the list is longer than
        // the children after startIndex, getChildAt returns null and the extra strings are
        // skipped.
        for (int i = 0; i < size; i++) {
            tagView = (TextView) layout.getChildAt(startIndex + i);
            if (tagView != null) {
                tagView.setText(tags.get(i));
                tagView.setVisibility(TextUtils.isEmpty(tagView.getText()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The three status strings map by index into the parallel colour, border and width arrays;
     * only the first status gets a 1 dp border in the primary colour.
     */
    public static void setListSaleStatus(TextView tagView, String status) {
        Context context = tagView.getContext();

        AppUtils.getColor(context, R.color.bg_main);
        int primaryColor = AppUtils.getColor(context, R.color.colorPrimary);
        int strongColor = AppUtils.getColor(context, R.color.strong);

        List<String> SALE_STATUS = Arrays.asList("在售", "待售", "售罄");
        int TEXT_COLOR[] = {primaryColor, strongColor, 0xff5596ff};
        int BG_COLOR[] = {0xffffffff, 0xfffdf1e5, 0xffeaf2ff};
        int BORDER_COLOR[] = {primaryColor, 0, 0};
        int BORDER_WIDTH[] = {AppUtils.dp2px(context, 1), 0, 0};


        // indexOf gives -1 for null or an unlisted string, which hides the view and leaves its
        // text and colours as they were.
        int index = SALE_STATUS.indexOf(status);
        // The background must be a RoundedColorDrawable, because the cast runs before the index
        // check and so applies to every status.
        RoundedColorDrawable bgDrawable = (RoundedColorDrawable) tagView.getBackground();

        if (index >= 0) {
            bgDrawable.setColor(BG_COLOR[index]);
            bgDrawable.setBorder(BORDER_COLOR[index], BORDER_WIDTH[index]);

            tagView.setTextColor(TEXT_COLOR[index]);
            tagView.setText(status);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Same lookup as setListSaleStatus, but all three statuses get white text on a filled
     * background with no border.
     */
    public static void setListFloorSaleStatus(TextView tagView, String status) {
        Context context = tagView.getContext();


        int primaryColor = AppUtils.getColor(context, R.color.colorPrimary);
        AppUtils.getColor(context, R.color.strong);

        List<String> SALE_STATUS = Arrays.asList("在售", "待售", "售罄");
        int TEXT_COLOR[] = {0xffffffff, 0xffffffff, 0xffffffff};
        int BG_COLOR[] = {primaryColor, 0xff4ca3ec, 0xff949aa5};
        int BORDER_COLOR[] = {0, 0, 0};
        int BORDER_WIDTH[] = {0, 0, 0};


        int index = SALE_STATUS.indexOf(status);
        RoundedColorDrawable bgDrawable = (RoundedColorDrawable) tagView.getBackground();

        if (index >= 0) {
            bgDrawable.setColor(BG_COLOR[index]);
            bgDrawable.setBorder(BORDER_COLOR[index], BORDER_WIDTH[index]);

            tagView.setTextColor(TEXT_COLOR[index]);
            tagView.setText(status);
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Text and background colours come from index arrays. The background is recoloured only when
     * it is a RoundedColorDrawable, so other backgrounds are left as they are.
     */
    public static void setHouseSaleStatus(TextView tagView, String status) {

        List<String> SALE_STATUS = Arrays.asList("在售", "待售", "售罄");
        int index = SALE_STATUS.indexOf(status);
        Context context = tagView.getContext();

        AppUtils.getColor(context, R.color.colorPrimary);
        int TEXT_COLOR[] = {0xff27b15f, 0xff4ca3ec, 0xff666666};
        int BG_COLOR[] = {0xffeaf9ef, 0xffeaf5ff, 0xffececec};

        if (index >= 0) {
            tagView.setTextColor(TEXT_COLOR[index]);
            if (tagView.getBackground() instanceof RoundedColorDrawable) {
                ((RoundedColorDrawable) tagView.getBackground()).setColor(BG_COLOR[index]);
            }
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        // Text is set for every status, including unlisted ones that were just hidden.
        tagView.setText(status);

    }


    /**
     * Same flow as setHouseSaleStatus, with white text on the status's fill colour.
     */
    public static void setFloorSaleStatus(TextView tagView, String status) {

        List<String> SALE_STATUS = Arrays.asList("在售", "待售", "售罄");
        int index = SALE_STATUS.indexOf(status);
        Context context = tagView.getContext();

        AppUtils.getColor(context, R.color.colorPrimary);
        int TEXT_COLOR[] = {0xffffffff, 0xffffffff, 0xffffffff};
        int BG_COLOR[] = {0xff27b15f, 0xff49b2e3, 0xff999999};

        if (index >= 0) {
            tagView.setTextColor(TEXT_COLOR[index]);
            if (tagView.getBackground() instanceof RoundedColorDrawable) {
                ((RoundedColorDrawable) tagView.getBackground()).setColor(BG_COLOR[index]);
            }
            tagView.setVisibility(View.VISIBLE);
        } else {
            tagView.setVisibility(View.GONE);
        }
        tagView.setText(status);

    }


    /**
     * Only the text colour and the text change. An unlisted status keeps its current colour and
     * visibility but still gets the text, and the last two statuses share one colour.
     */
    public static void setSaleStatusColor(TextView tagView, String status) {

        List<String> SALE_STATUS = Arrays.asList("在售", "待售", "售罄");
        int index = SALE_STATUS.indexOf(status);
        Context context = tagView.getContext();

        int primaryColor = AppUtils.getColor(context, R.color.colorPrimary);
        int TEXT_COLOR[] = {primaryColor, 0xff949aa5, 0xff949aa5};

        if (index >= 0) {
            tagView.setTextColor(TEXT_COLOR[index]);
        }
        tagView.setText(status);

    }

    /**
     * 设置售卖套数
     */
    public static void setSaleNum(TextView button, int sumSale) {

        Context context = button.getContext();


        int white = 0xffffffff;
        int primaryColor = AppUtils.getColor(context, R.color.colorPrimary);
        int strongColor = AppUtils.getColor(context, R.color.strong);
        int borderWidth = AppUtils.dp2px(context, 1);

        // Counts of zero or below change nothing. One to three, for example 2, get a white fill
        // with a strong-colour border and text. Four and up, for example 5, get a primary fill and
        // border with white text.
        if (sumSale > 0) {
            if (sumSale <= 3) {
                button.setTextColor(strongColor);
                RoundedColorDrawable bgDrawable = (RoundedColorDrawable) button.getBackground();
                bgDrawable.setColor(white);
                bgDrawable.setBorder(strongColor, borderWidth);
            } else {
                button.setTextColor(white);
                RoundedColorDrawable bgDrawable = (RoundedColorDrawable) button.getBackground();
                bgDrawable.setColor(primaryColor);
                bgDrawable.setBorder(primaryColor, borderWidth);
            }
        }

    }

    /**
     * Acts only on a visible view whose background is a RoundedColorDrawable. Text length picks
     * the colour for both the half-dp border and the text: "abc" (3 chars) gets the strong colour
     * and "abcd" the fixed colour.
     */
    public static void setTagColor(TextView tagView) {
        if (tagView.getVisibility() == View.VISIBLE && tagView.getBackground() instanceof RoundedColorDrawable) {
            RoundedColorDrawable bgDrawable = (RoundedColorDrawable) tagView.getBackground();
            String text = tagView.getText().toString();
            int len = text.length();
            int borderWidth = AppUtils.dp2px(tagView.getContext(), 0.5f);
            if (len <= 3) {
                int strongColor = AppUtils.getColor(tagView.getContext(), R.color.strong);
                bgDrawable.setBorder(strongColor, borderWidth);
                tagView.setTextColor(strongColor);
            } else {
                bgDrawable.setBorder(0xffff403c, borderWidth);
                tagView.setTextColor(0xffff403c);
            }
        }
    }

    /**
     * Appends to the layout without removing existing children, unlike reset1. Each tag is
     * inflated as a RoundButton, its border is zeroed, and it is then highlighted with the primary
     * colour taken from the given context.
     */
    public static void searchProduct(FlowLayout layout, List<String> tags, int layoutId, String searchText, Context context) {
        layout.getChildCount();

        if (tags != null) {
            int size = tags.size();
            LayoutInflater inflater = LayoutInflater.from(layout.getContext());
            RoundButton tagView;

            for (int i = 0; i < size; i++) {

                tagView = (RoundButton) inflater.inflate(layoutId, layout, false);

                tagView.setText(tags.get(i));
                tagView.setBorder(0, 0);
                tagView.setVisibility(TextUtils.isEmpty(tagView.getText()) ? View.GONE : View.VISIBLE);
                int color = AppUtils.getColor(context, R.color.colorPrimary);
                // hl replaces the plain text set above with the coloured text, after visibility
                // was already decided from the plain text.
                hl(tagView, tags.get(i), searchText, color);
                layout.addView(tagView);
            }
        }
    }


    /**
     * 高亮关键字
     */
    public static void hl(TextView tv, String str_origin, String str_highlight, int color) {
        // Highlights single characters, not the whole keyword. Each character of str_highlight is
        // matched on its own and quoted so regex symbols match literally, and every occurrence
        // gets its own span. For "abcab" and "ab", positions 0, 1, 3 and 4 are coloured and "c"
        // stays plain; an empty str_highlight yields no spans.
        if (str_origin != null) {
            SpannableString ss = new SpannableString(str_origin);
            char[] highlightHars = str_highlight.toCharArray();
            for (char hh : highlightHars) {
                Pattern p = Pattern.compile(Pattern.quote(String.valueOf(hh)));
                Matcher m = p.matcher(str_origin);
                while (m.find()) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(color);
                    ss.setSpan(fcs, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            // A null tv only skips the display; the spans are still built.
            if(tv != null){
                tv.setText(ss);
            }
        } else {
            // A null str_origin sets null text.
            if(tv != null){
                tv.setText(str_origin);
            }
        }
    }
}
