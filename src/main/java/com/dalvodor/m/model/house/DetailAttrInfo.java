/*
 * Holds a titled set of label, value and flag triples, with licence kept as a list of lists of the
 * same triples.
 */
package com.dalvodor.m.model.house;

import com.dalvodor.m.model.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class DetailAttrInfo extends BaseInfo {
    public String title;
    public List<InfoBean> info;
    public List<List<InfoBean>> licence;

    public static class InfoBean implements Serializable {
        public String label;
        public String value;
        public String flag;

        /**
         * Keeps new InfoBean() available, which Java would drop once the three-argument
         * constructor is declared.
         */
        public InfoBean(){}
        public InfoBean(String label, String value, String flag) {
            this.label = label;
            this.value = value;
            this.flag = flag;
        }
    }
}
