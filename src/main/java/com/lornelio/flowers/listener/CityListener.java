/*
 * Callback contract that passes a city's id and name together.
 */
package com.lornelio.flowers.listener;

public interface CityListener {
    public void refreshCity(String cityId ,String cityName);

}
