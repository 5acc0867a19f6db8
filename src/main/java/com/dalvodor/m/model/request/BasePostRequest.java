/*
 * Subclass of BaseRequest that adds nothing, and OrderRequest extends it.
 */
package com.dalvodor.m.model.request;

public class BasePostRequest extends BaseRequest {
}
