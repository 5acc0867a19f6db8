/*
 * Holds one city entry as parsed from JSON by CityUtils; getName returns the title field, not
 * name.
 */
package com.dalvodor.m.locate;

import com.dalvodor.m.model.BaseInfo;

public class CityInfo extends BaseInfo {
    public int id;
    public String name;
    public String title;
    public  String  region;
    public int region_type;
    public String abbr;
    public String pinyin;
    public String phone;
    public String phone_label;
    public String ysf_gid, cnzz, newCnzz, pcCnzz, groupId, convert_id;
    public String code;
    public boolean hidden;
    public String tik_tok_number;
    public String wechat_account;

    public String getName() {
        return this.title;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneLabel() {
        return this.phone_label;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CityInfo) {
            return id == ((CityInfo) obj).id;
        } else {
            return super.equals(obj);
        }
    }
}
