/*
 * Callback contract with one no-argument, no-result method, showNumber.
 */
package com.lornelio.flowers.listener;

public interface NumListener {
    public void showNumber();
}
