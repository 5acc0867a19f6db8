/*
 * Plain dialog data (title, description, button label and a NotifyType), built empty or through
 * the four-argument constructor.
 */
package com.dalvodor.m.model;

public class DialogConfig extends BaseInfo {
	public NotifyType onlineType;
	public String title;
	public String desc;
	public String buttonName;

	public DialogConfig() {

	}

	public DialogConfig(String title, String desc, String buttonName,
			NotifyType type) {
		this.title = title;
		this.desc = desc;
		this.buttonName = buttonName;
		this.onlineType = type;
	}

	/**
	 * Each constant carries a fixed integer returned by getType; the values are not consecutive,
	 * so use getType rather than ordinal.
	 */
	public enum NotifyType {

		DIALOG_TYPE_PRICE(3), DIALOG_TYPE_PRICE_SUCCESS(201), DIALOG_TYPE_ADD(7), DIALOG_TYPE_ADD_SUCCESS(
				202),
		;
		int type;

		private NotifyType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

}
