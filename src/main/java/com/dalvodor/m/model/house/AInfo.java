package com.dalvodor.m.model.house;

import java.io.Serializable;

//推广人
public class AInfo implements Serializable {
    /**
     * Only plain int and String fields, so serialization needs nothing further.
     */
    public int id;      //Id
    public String name; //名称
    public String realname; //真实姓名
    public String photo;    //头像
    public String remark;   //战力
    public String describe; //描述
    public int assistant_id; //资源编号

}
