package com.baidu.navisdk.model.datastruct;

/**
 * Stand-in for the Baidu navigation SDK's location sample reported during guidance. No guidance
 * runs here, so none is reported.
 */
public class LocData {

    private LocData() {
    }
}
