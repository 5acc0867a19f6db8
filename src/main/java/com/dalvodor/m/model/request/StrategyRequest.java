/*
 * Request that adds four string parameters on top of BaseRequest.
 */
package com.dalvodor.m.model.request;

public class StrategyRequest extends BaseRequest{

	public String ids;
	public String order;
	public String type;
	public String channel;
}
