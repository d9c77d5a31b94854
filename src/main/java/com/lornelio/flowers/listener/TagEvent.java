/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.lornelio.flowers.listener;

public class TagEvent {

}
