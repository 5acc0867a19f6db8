/*
 * Deprecated subclass that adds nothing to FloorInfo; Floor uses it for its lists.
 */
package com.dalvodor.m.model;

@Deprecated
public class FloorInfo2 extends FloorInfo {

}
