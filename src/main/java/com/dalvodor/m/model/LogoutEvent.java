/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.dalvodor.m.model;

public class LogoutEvent {
}
