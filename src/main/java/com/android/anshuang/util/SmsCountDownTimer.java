/*
 * Saves the button's text at construction, shows the whole seconds left on each tick and restores
 * the saved text when done.
 */
package com.android.anshuang.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 发送验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class SmsCountDownTimer extends CountDownTimer {

	private final Button button;
	private final CharSequence text;

	public SmsCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division truncates, so 59,999 ms shows 59秒.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
