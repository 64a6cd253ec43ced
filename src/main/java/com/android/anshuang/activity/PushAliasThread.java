/*
 * Background thread that registers the stored telephone number, empty by default, as a push alias
 * of type activity.defaultTypeValue. Any exception is printed and swallowed, so the thread simply
 * ends.
 */
package com.android.anshuang.activity;

import com.android.anshuang.util.SpUtil;

class PushAliasThread extends Thread {
	final MainActivity activity;

    PushAliasThread(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        String telephone;
        try {
            telephone = (String) SpUtil.get(activity.getApplicationContext(), "telephone", "");
            activity.pushAgent.addAlias(telephone, activity.defaultTypeValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
