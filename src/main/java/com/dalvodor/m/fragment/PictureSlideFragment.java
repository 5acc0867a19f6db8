/*
 * Declares an empty class that holds no fields, methods or state.
 */
package com.dalvodor.m.fragment;

public class PictureSlideFragment {
}
