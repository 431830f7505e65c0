/*
 * A CountDownTimer that drives one TextView. The caller must call start(). Each tick shows the
 * whole seconds left and keeps the view unclickable, and the finish restores the text captured
 * when the timer was built.
 */
package com.main.app.aichebangbang.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示剩余秒数且不可点击，结束后恢复原来的文字
 */
public class TimeUtil extends CountDownTimer {
    private TextView mView;
    private CharSequence mText;

    public TimeUtil(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        mView = view;
        // Captured here, so the text restored in onFinish is what the view showed when the timer
        // was created.
        mText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setClickable(false);
        // Integer division rounds down: 59999 ms left shows 59.
        mView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mView.setText(mText);
        mView.setClickable(true);
    }
}
