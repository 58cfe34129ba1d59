package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small working replacement for the StatusBarUtil library, which no registry here serves: only the
 * member that the app calls. It works before and after setContentView, as it changes the window.
 */
public class StatusBarUtil {

    /** Makes the status bar transparent and lets the activity's content reach beneath it. */
    public static void setTransparent(Activity activity) {
        // Only the window changes here; the library also sets fitsSystemWindows on the content
        // view's children, which exist only after setContentView.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
