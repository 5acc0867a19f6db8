/*
 * Maps label strings to mipmap drawable ids; getId scans the constants in order and returns the id
 * of the first whose label equals the argument.
 */
package com.dalvodor.m.utilities.enums;

import com.dalvodor.m.R;

public enum FirstOrderTypeEnum {
    /**
     * 属性就是设置的label和drawable id,分别给这个enum值设置参数即可
     */

    FIRST_POPUP_CONSULT("first_popup_consult", R.mipmap.icon_confirm_order),

    FIRST_POPUP_PROFESSIONALS("first_popup_professionals", R.mipmap.icon_confirm_order_match),

    FIRST_POPUP_SPECIAL("first_popup_special", R.mipmap.icon_confirm_order_tejia);

    String label;

    int drawableId;

    FirstOrderTypeEnum(String member, int drawableId) {
        this.label = member;
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public static int getId(String member) {
        FirstOrderTypeEnum[] values = FirstOrderTypeEnum.values();
        for (FirstOrderTypeEnum c : values) {
            if (c.label.equals(member)) {
                return c.drawableId;
            }
        }
        // Unknown or null labels fall back to the consult icon, e.g. getId("x") returns
        // R.mipmap.icon_confirm_order.
        return FIRST_POPUP_CONSULT.drawableId;
    }
}
