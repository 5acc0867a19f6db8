/*
 * Pairs a label with a list of house entries; two states are equal whenever their labels match,
 * whatever their lists contain.
 */
package com.dalvodor.m.model.house;

import com.dalvodor.m.fragment.SpecialHouseStateFragment;
import com.dalvodor.m.model.BaseInfo;

import java.util.List;

public class SpecialState extends BaseInfo{
    public String label;
    public List<SpecialHouseStateFragment.HouseInfo1> value;
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpecialState ? label.equals(((SpecialState)obj).label) : super.equals(obj);
    }
}
