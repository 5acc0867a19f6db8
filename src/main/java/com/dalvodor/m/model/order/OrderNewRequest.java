package com.dalvodor.m.model.order;

import com.dalvodor.m.config.DalvodorConfig;
import com.dalvodor.m.model.request.BaseRequest;

public class OrderNewRequest extends BaseRequest{
	/**
	 * These initializers read DalvodorConfig once, when the object is built. A later change to uid
	 * or token is not picked up by a request that already exists.
	 */
	public String uid = DalvodorConfig.uid;
	public String token = DalvodorConfig.token;
	public String phoneChannel = DalvodorConfig.phoneChannel;
	/**
	 * Fixed literal, unlike clientVersion, which is read from the config.
	 */
	public String appVersion = "V2.0";
	public String clientVersion = DalvodorConfig.getVersionName();
	public String demandarea;
	public String purchaseregion;
	public String purchasebudget;
	public String hexinxuqiu;
	public String xuqiufangxing;
	public String housetype;
	public String firstpay;
	public String buyuse;
}
