/*
 * Maps label strings to short online type codes; getOnLineType scans the constants and returns the
 * code of the first whose label matches, else "FH_1".
 */
package com.dalvodor.m.utilities.enums;

public enum OnLineTypeEnum {
    /**
     * 属性就是设置的label和onlineType,分别给这个enum值设置参数即可
     */

        FIND_HOUSE("find_house", "FH_1"),

        PROFESSOR("professor", "P_1"),

        PROFESSOR_WORK("professor_work", "P_2"),

        SPECIAL_COLLECTION("special_collection", "SC_1"),

        SPECIAL_COLLECTION_11("special_collection_11", "SC_1_1"),

        SINGLE_PROJECT("single_project", "SC_2"),

        MULTI_PROJECT("multi_project", "SC_3"),

        RANKING("ranking", "SC_4"),

        LOUPAN("loupan", "PD_1"),

        FLOOR("floor", "PD_2"),

        SPECIAL_SUITE("special_suite", "PD_3"),

        FSPECIAL_SUITE("fspecial_suite", "PD_3_1"),

        /**
         * Lookup goes by label, not constant name: this constant answers to "special_suite_button"
         * and yields "PD_3_2".
         */
        FSPECIAL_SUITE_BUTTON("special_suite_button", "PD_3_2"),

        DYNAMIC_OPENING("dynamic_opening", "DO_1");

    String label;

    String onlineType;

    OnLineTypeEnum(String member, String onlineType) {
        this.label = member;
        this.onlineType = onlineType;
    }


    public static String getOnLineType(String member) {
        OnLineTypeEnum[] values = OnLineTypeEnum.values();
        for (OnLineTypeEnum c : values) {
            if (c.label.equals(member)) {
                return c.onlineType;
            }
        }
        // Null or unknown labels get the FIND_HOUSE code, so callers cannot tell a miss from a
        // real "find_house" lookup.
        return FIND_HOUSE.onlineType;
    }


}
