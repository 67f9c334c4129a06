package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field of the main screen (R.id.category).
 */
public class customEditText extends AppCompatEditText {

    public customEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
