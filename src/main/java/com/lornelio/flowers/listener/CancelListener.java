/*
 * Callback contract with one no-argument method reporting a cancellation.
 */
package com.lornelio.flowers.listener;

public interface CancelListener {
    public void oncancel();
}
