/*
 * Request carrying a professor id string and an Integer label id that may be null.
 */
package com.dalvodor.m.model.request;

public class ProfessorRequest extends BaseRequest {
	public String professorId;
	public Integer professorLabelId;
}
