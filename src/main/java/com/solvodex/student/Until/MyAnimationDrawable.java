package com.solvodex.student.Until;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/** Plays a frame animation (an animation-list drawable) once on an ImageView. */
public class MyAnimationDrawable {

    /**
     * Runs onStart, plays the frames of the animation-list resource once and runs onComplete when
     * the last frame has shown.
     */
    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 Runnable onStart, Runnable onComplete) {
        AnimationDrawable animation = (AnimationDrawable) imageView.getContext().getResources().getDrawable(resourceId);
        // One-shot, so it stops on the last frame, which the timed onComplete matches.
        animation.setOneShot(true);
        // Sum of the frame durations: 10 frames of 50 ms give 500 ms until onComplete.
        int duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        if (onStart != null) {
            onStart.run();
        }
        imageView.setImageDrawable(animation);
        animation.start();
        if (onComplete != null) {
            // On the main looper, so onComplete runs on the UI thread. It is timed from here, not
            // tied to the drawable.
            new Handler(Looper.getMainLooper()).postDelayed(onComplete, duration);
        }
    }
}
