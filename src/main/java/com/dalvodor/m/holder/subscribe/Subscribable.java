/*
 * Declares the subscribed-flag contract and the Document text block that fills the subscribe order
 * dialog.
 */
package com.dalvodor.m.holder.subscribe;

import com.dalvodor.m.model.BaseInfo;

public interface Subscribable {
    boolean isSubscribed();

    void setSubscribed(boolean subscribed);

    class Document  extends BaseInfo{
        public String title;
        public String prompt;
        public String placeholder;
    }
}
