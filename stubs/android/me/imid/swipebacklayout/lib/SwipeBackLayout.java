/*
 * Replacement for the me.imid.swipebacklayout library, which no registry here serves: wraps an
 * activity's content; a drag that starts at an enabled edge moves the content with the finger, and
 * released past a third of the width it finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private final int edgeSize;
    private int edgeFlags = EDGE_LEFT;
    private Activity activity;
    private View content;
    private float downX;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Moves the activity's content into this layout, which takes its place in the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // Only the left edge is tracked here; the real library also tracks the right and
            // bottom edges.
            dragging = (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return false;
        }
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
