/*
 * Server data for a house's special-price block, with one SpecialSuiteDetail for each suite
 * offered; it only holds values.
 */
package com.dalvodor.m.model.house;

import java.io.Serializable;
import java.util.List;

/**
 * The special-price block of a house: heading, count and the suites on offer.
 */
public class DetailSaleSuiteInfo implements Serializable {
    public String title;
    public String subTitle;
    public int number;
    public String isReservation;
    public List<SpecialSuiteDetail> lists;

    /**
     * One suite on offer. Prices keep the server's types: finalPrice is text and spreadPrice is a
     * whole number.
     */
    public static class SpecialSuiteDetail implements Serializable {
        public int id;
        public String position;
        public String area;
        public String decorateName;
        public String finalPrice;
        public int spreadPrice;

        public String getPosition() {
            return position;
        }
    }
}
