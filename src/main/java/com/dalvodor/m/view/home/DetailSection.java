/*
 * Helpers that give a house-detail LinearLayout its section styling and header row. newSection
 * styles the section and returns a title that is not yet attached. The caller then either adds
 * that title itself or passes it to addHeader, which puts it and a link into one horizontal row
 * and appends the row to the section. Calling addHeader before any other addView keeps the header
 * first.
 */
package com.dalvodor.m.view.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvodor.m.utilities.AppUtils;
import com.tendcloud.dot.DotOnclickListener;

/**
 * The look shared by the house-detail sections that build their views in code: a white column
 * padded 15dp, headed by a bold title, optionally with a grey "more" link beside it.
 */
class DetailSection {

    /**
     * Makes section a white padded column and returns its bold title, not yet added.
     */
    static TextView newSection(LinearLayout section, String title) {
        // Vertical orientation is set here, so the caller's later addView calls stack below the
        // header.
        section.setOrientation(LinearLayout.VERTICAL);
        section.setBackgroundColor(Color.WHITE);
        // 15dp is converted to pixels for the current density and used on all four sides.
        int padding = AppUtils.dp2px(section.getContext(), 15);
        section.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(section.getContext());
        tvTitle.setText(title);
        // setTextSize with one argument takes sp, so the title scales with the user's font size
        // setting.
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        return tvTitle;
    }

    /**
     * Adds a row with title filling it and the "more" link at its end; returns the link.
     */
    static TextView addHeader(LinearLayout section, TextView title, String more, View.OnClickListener listener) {
        LinearLayout header = new LinearLayout(section.getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 gives the title all the space the link leaves, which pushes the
        // link to the row's end.
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView tvMore = new TextView(section.getContext());
        tvMore.setText(more);
        tvMore.setTextColor(0xff999999);
        // The caller's listener is wrapped by DotOnclickListener.getDotOnclickListener, and only
        // the returned listener is set on the link.
        tvMore.setOnClickListener(DotOnclickListener.getDotOnclickListener(listener));
        header.addView(tvMore);
        section.addView(header);
        return tvMore;
    }
}
