/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dalvodor.m.model.pojo;

public class HeaderVo {
}
