/*
 * Pairs a numeric id with a title string for one label.
 */
package com.dalvodor.m.model.bigv;

import java.io.Serializable;

public class ProfessorLabelModel implements Serializable {
  public int id;
  public String title;
}
