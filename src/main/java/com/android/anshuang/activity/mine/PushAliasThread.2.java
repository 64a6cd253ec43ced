package com.android.anshuang.activity.mine;

import com.umeng.message.PushAgent;

public class PushAliasThread extends Thread{
	final QuickLoginHandler handler;
	private final PushAgent pushAgent;
	public PushAliasThread(QuickLoginHandler handler2, PushAgent pushAgent2) {
		this.handler = handler2;
		this.pushAgent = pushAgent2;
	}
}
