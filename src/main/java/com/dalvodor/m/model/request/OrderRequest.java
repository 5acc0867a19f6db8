/*
 * Order submission request built on BasePostRequest, with public fields and with getters and
 * setters for most of them. Callers can set a field directly or through its setter, since both
 * write the same field. Unset ints read as 0 and unset strings and Integer as null.
 */
package com.dalvodor.m.model.request;

public class OrderRequest extends BasePostRequest{

    public String has_login ;
    public String online_type;
    /**
     * Boxed Integer, so it stays null until set. Set it before calling getOnline_type_id, which
     * unboxes it to int and would throw NullPointerException while it is null.
     */
    public Integer online_type_id;
    public int activity_num;
    public int is_recommend;
    public String path;
    public int is_exclusive;
    public String remark;
    public String remark_prefix;
    public String remark_suffix;
    public String source_url;
    public String phone;
    public String captcha;
    /**
     * brand has no default here, unlike HouseSearchRequest, which fills it from
     * Build.MANUFACTURER.
     */
    public String brand;
    public String name;
    /**
     * hasLogin is a separate field from has_login and has no accessors, so setHas_login leaves it
     * unchanged.
     */
    public String hasLogin;

public String getHas_login() {
        return has_login;
    }

public void setHas_login(String has_login) {
        this.has_login = has_login;
    }

public String getPhone() {
        return phone;
    }

public void setPhone(String phone) {
        this.phone = phone;
    }

public String getCaptcha() {
        return captcha;
    }

public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

public String getName() {
        return name;
    }

public void setName(String name) {
        this.name = name;
    }

public String getOnline_type() {
        return online_type;
    }

public void setOnline_type(String online_type) {
        this.online_type = online_type;
    }

public int getOnline_type_id() {
    return online_type_id;
  }

/**
 * Autoboxes the int into the Integer field, so after this call the getter cannot see null.
 */
public void setOnline_type_id(int online_type_id) {
    this.online_type_id = online_type_id;
  }

public int getIs_recommend() {
        return is_recommend;
    }

public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

public String getPath() {
        return path;
    }

public void setPath(String path) {
        this.path = path;
    }

public int getActivity_num() {
        return activity_num;
    }

public void setActivity_num(int activity_num) {
        this.activity_num = activity_num;
    }

public String getRemark() {
        return remark;
    }

public void setRemark(String remark) {
        this.remark = remark;
    }

public String getRemark_prefix() {
        return remark_prefix;
    }

public void setRemark_prefix(String remark_prefix) {
        this.remark_prefix = remark_prefix;
    }

public String getRemark_suffix() {
        return remark_suffix;
    }

public void setRemark_suffix(String remark_suffix) {
        this.remark_suffix = remark_suffix;
    }

public String getSource_url() {
        return source_url;
    }

public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

public String getBrand() {
        return brand;
    }

public void setBrand(String brand) {
        this.brand = brand;
    }

public int getIs_exclusive() {
        return is_exclusive;
    }

public void setIs_exclusive(int is_exclusive) {
        this.is_exclusive = is_exclusive;
    }
}
