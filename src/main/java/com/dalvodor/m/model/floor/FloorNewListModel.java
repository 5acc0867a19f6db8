/*
 * Holds five separate FloorNewModel lists, one, two, three, more and all, none kept in step with
 * the others.
 */
package com.dalvodor.m.model.floor;

import java.io.Serializable;
import java.util.List;

public class FloorNewListModel implements Serializable {
  public List<FloorNewModel> one;
  public List<FloorNewModel> two;
  public List<FloorNewModel> three;
  public List<FloorNewModel> more;
  public List<FloorNewModel> all;
}
