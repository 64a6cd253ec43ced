/*
 * Background thread that registers the stored telephone number (preference "telephone", default
 * empty) as a push alias of type "2" through the given PushAgent. It reads preferences through the
 * owning handler's activity context, and any exception is printed and swallowed, so the thread
 * simply ends.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.util.SpUtil;
import com.umeng.message.PushAgent;

public class PushAliasThread extends Thread {
	final QuickLoginHandler owner;
	private final PushAgent pushAgent;

	public PushAliasThread(QuickLoginHandler loginHandler, PushAgent pushAgent) {
		owner = loginHandler;
		this.pushAgent = pushAgent;
	}

	@Override
	public void run() {
		try {
			pushAgent.addAlias(
					(String) SpUtil.get(owner.activity.getApplicationContext(),
							"telephone", ""), "2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
