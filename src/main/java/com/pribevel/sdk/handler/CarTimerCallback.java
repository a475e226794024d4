/*
 * Single-method listener receiving a CarTimerModel on each onTicket call.
 */
package com.pribevel.sdk.handler;

import com.pribevel.sdk.response.CarTimerModel;

public interface CarTimerCallback {
    void onTicket(CarTimerModel carTimerModel);
}
