package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the EChat chat SDK's message as it travels in broadcasts. It is Parcelable because
 * EChatMessageSubscription reads it back with getParcelableExtra.
 */
public class SDKMessage implements Parcelable {

    private String title;
    private String content;
    private int msgType;
    private int postion;
    private long timestamp;
    private String bigIconPath;

    public SDKMessage() {
    }

    protected SDKMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        msgType = in.readInt();
        postion = in.readInt();
        timestamp = in.readLong();
        bigIconPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(msgType);
        dest.writeInt(postion);
        dest.writeLong(timestamp);
        dest.writeString(bigIconPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SDKMessage> CREATOR = new Creator<SDKMessage>() {
        @Override
        public SDKMessage createFromParcel(Parcel in) {
            return new SDKMessage(in);
        }

        @Override
        public SDKMessage[] newArray(int size) {
            return new SDKMessage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Path or content URI of the notification's large icon; no sender here sets one.
     */
    public String getBigIconPath() {
        return bigIconPath;
    }
}
