package com.baidu.navisdk.ui.routeguide;

/**
 * Stand-in for the Baidu navigation SDK's guidance page controller. The navigation host is not
 * rebuilt: no guidance runs, so the listener is never called.
 */
public class BNavigator {

    private static final BNavigator INSTANCE = new BNavigator();

    private BNavigator() {
    }

    public static BNavigator getInstance() {
        return INSTANCE;
    }

    public void setListener(IBNavigatorListener listener) {
    }
}
