/*
 * Has only the code constructor, so it is built in code, not inflated from XML.
 */
package com.dalvodor.m.view.filter;

import android.content.Context;
import android.widget.TextView;

/**
 * Label shown as a tag; subclasses give it their colours and sizes.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        super(context);
    }
}
