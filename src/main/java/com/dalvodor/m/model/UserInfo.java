/*
 * User profile bean that stores itself with Java serialization in a file named "user.info", inside
 * the internal directory FileUtils gives for the context. read and save must keep the same name
 * and serialVersionUID so that earlier saves stay readable.
 */
package com.dalvodor.m.model;

import android.content.Context;

import com.dalvodor.m.utilities.FileUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Fixed value, so adding or removing fields does not by itself make a stored file unreadable,
     * while changing this value does.
     */
    public static final long serialVersionUID = -2482587253971268655L;

    public String username;

    public String id;

    public String nickname;

    public String phone;
    public String photo;
    public String sex;
    public int age;
    public String birthday;
    public String sign;
    public String address;
    public String intro;
    //用户等级
    public String level;
    public int strategy_num;
    //关注过的楼盘数量
    public int follow_product_num;
    public int coupon_num;
    public String wechat_photo;
    public String wechat_head_img;
    public int look_num;
    public int has_bound_wechat;
    public int is_red_spot;
    public int think_look_num;

    /**
     * Casts whatever FileUtils.readObject returns to UserInfo.
     */
    public static UserInfo read(Context context) {
        return (UserInfo) FileUtils.readObject(FileUtils.getInternal(context), "user.info");
    }

    public void save(Context context) {
        FileUtils.writeObject(FileUtils.getInternal(context), "user.info", this);
    }
}
