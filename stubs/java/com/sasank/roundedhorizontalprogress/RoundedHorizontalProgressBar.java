// Stand-in for RoundedHorizontalProgressBar of com.sasank.roundedhorizontalprogress (served by no registry):
// a plain horizontal ProgressBar, so the download dialog can inflate it and show the percentage.
package com.sasank.roundedhorizontalprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
