/*
 * Runs on its own thread to register the stored telephone number as a push alias of type "2" with
 * the given PushAgent. Any exception is printed and ends the thread.
 */
package com.android.anshuang.activity.mine;

import com.android.anshuang.util.SpUtil;
import com.umeng.message.PushAgent;

class PushAliasThread2 extends Thread{
	final LoginHandler activity;
    private final PushAgent agent;
    PushAliasThread2(LoginHandler loginHandler, PushAgent pushAgent){
    	this.activity = loginHandler;
    	this.agent = pushAgent;
    }
    public void run(){
    	try {
			String telephone = (String) SpUtil.get(activity.activity.getApplicationContext(), "telephone", "");
			/**注意：加别名的时候，第一个参数传上手机号，保证每个用户的唯一性**/
			/**第二个参数为别名类型**/
			agent.addAlias(telephone, "2");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
