/*
 * Forwards a platform CountDownTimer's ticks and finish to a listener given at construction, so
 * callers need no subclass. The countdown begins only when start() is called; for example, 60000
 * and 1000 give a tick about each second and then onFinish.
 */
package com.solvodex.student.Tool;

import android.os.CountDownTimer;

/** A CountDownTimer that hands its ticks and its end to a listener. */
public class DCountDownTimer extends CountDownTimer {
    private final OnCountDownTimerListener listener;

    public DCountDownTimer(long millisInFuture, long countDownInterval, OnCountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
