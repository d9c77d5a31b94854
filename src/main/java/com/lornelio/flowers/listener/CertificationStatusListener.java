/*
 * Callback contract whose single method asks for certification state to refresh.
 */
package com.lornelio.flowers.listener;

public interface CertificationStatusListener {
    public void refreshCertification();
}
