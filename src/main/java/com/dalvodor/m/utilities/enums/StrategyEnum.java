/*
 * Wraps the integers 1 to 11 as constants; instance turns an integer back into its constant.
 */
package com.dalvodor.m.utilities.enums;

public enum StrategyEnum {



        STRTEGY_type1(1),

        STRTEGY_type2(2),

        STRTEGY_type3(3),

        STRTEGY_type4(4),

        STRTEGY_type5(5),

        STRTEGY_type6(6),

        STRTEGY_type7(7),

        STRTEGY_type8(8),

        STRTEGY_type9(9),

        STRTEGY_type10(10),

        STRTEGY_type11(11),;

    public Integer getType() {
        return type;
    }

    Integer type;

    StrategyEnum(Integer type) {
        this.type=type;
    }


    public static StrategyEnum instance(Integer type) {
        StrategyEnum[] values = StrategyEnum.values();
        for (StrategyEnum c : values) {
            if (c.getType().equals(type)) {
                return c;
            }
        }
        // Null or out-of-range input, e.g. 12, yields null because no constant's type equals it,
        // so callers must check the result.
        return null;
    }

    }
