package com.dtk.lib_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's own view library, which no registry serves: a plain TextView with the
 * constructor that layout inflation calls, so that TextRemindDialog's layout and cast work.
 */
public class NewTextView extends TextView {
    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
