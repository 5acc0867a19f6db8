/*
 * Declares no fields, so an instance carries only its type.
 */
package com.dalvodor.m.event;

public class CityEvent {
}
