/*
 * Callback contract with one no-argument method signalling success.
 */
package com.lornelio.flowers.listener;

public interface TagSuccessListener {
    public void onTagSuccess();
}
