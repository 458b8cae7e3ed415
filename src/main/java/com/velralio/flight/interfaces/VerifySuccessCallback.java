/*
 * Single-method callback that fires when verification succeeds; it passes no data.
 */
package com.velralio.flight.interfaces;

public interface VerifySuccessCallback {

    public void onVerifySuccess();
    
}
