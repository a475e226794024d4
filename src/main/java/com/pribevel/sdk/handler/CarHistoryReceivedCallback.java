/*
 * Single-method listener through which one BallModel history entry is delivered.
 */
package com.pribevel.sdk.handler;

import com.pribevel.sdk.response.BallModel;

public interface CarHistoryReceivedCallback {
    void onCarHistoryReceived(BallModel history);
}
