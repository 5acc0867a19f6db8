/*
 * Serializable item data that implements Subscribable by mapping is_subscribe onto a boolean.
 */
package com.dalvodor.m.model;

import com.dalvodor.m.holder.subscribe.Subscribable;

public class HomeSpecialNews extends BaseInfo implements Subscribable {
    public int id;
    public int special_suite_id;
    public String title;
    public String usage;
    public String area_address;
    public String prefix_remark;
    public String avg_price;
    public String cover_url;
    public String middle_remark;
    public String final_remark;
    public String remark;

    /**
     * Only the value 1 counts as subscribed; setSubscribed writes back 1 or 0, so any other server
     * value is replaced once it is called.
     */
    @Override
    public boolean isSubscribed() {
        return is_subscribe == 1;
    }

    @Override
    public void setSubscribed(boolean ok) {
        is_subscribe = ok ? 1 : 0;
    }

    public int is_subscribe;
}
