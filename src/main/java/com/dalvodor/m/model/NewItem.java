/*
 * News entry bean whose equality goes by id alone, so lookups and removals in lists match any item
 * that shares the id.
 */
package com.dalvodor.m.model;

public class NewItem extends BaseInfo {

    public int id;
    public int productId;
    public String content;
    public String time;
    public String updatedAt;
    public String title;
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NewItem) {
            NewItem lbs = (NewItem) obj;
            return this.id == lbs.id;
        } else {
            // Objects that are not NewItem fall back to BaseInfo's equals.
            return super.equals(obj);
        }
    }
}
