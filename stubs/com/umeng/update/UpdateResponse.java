package com.umeng.update;

/**
 * Stand-in for the Umeng update check answer.
 */
public class UpdateResponse {
}
