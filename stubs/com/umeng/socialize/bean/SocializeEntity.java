package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share entity handed to the share listeners.
 */
public class SocializeEntity {
}
