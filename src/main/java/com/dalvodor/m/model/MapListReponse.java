/*
 * Category node with an id, a parent id, keywords, types and a list of child nodes.
 */
package com.dalvodor.m.model;

import java.util.List;

public class MapListReponse extends BaseInfo {

        public int id;
        public int pid;
        public String keywords;
        public String types;
        public List<ChildrenBean> children;

        /**
         * Two instances are equal when their ids match, whatever their other fields; any other
         * kind of object falls back to the identity comparison inherited from Object.
         */
        @Override
        public boolean equals(Object o) {
                if (o instanceof MapListReponse) {
                        return this.id == ((MapListReponse) o).id;
                }
                return super.equals(o);
        }

        public static class ChildrenBean extends BaseInfo {

                public int id;
                public int pid;
                public String keywords;
                public String types;
        }
}
