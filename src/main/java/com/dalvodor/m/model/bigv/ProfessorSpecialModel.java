/*
 * Holds one page of ProfessorDetail records with the counters current, pages, size and total;
 * unlike ProfessorHotModel it has no searchCount flag.
 */
package com.dalvodor.m.model.bigv;

import java.io.Serializable;
import java.util.List;

public class ProfessorSpecialModel implements Serializable {
    public int current;
    public int pages;
    public List<ProfessorDetail> records;
    public int size;
    public int total;

    /**
     * Not the same type as ProfessorIndexModel.ProfessorDetail: it carries name, describe, cover
     * and poster URLs and three counts.
     */
    public static class ProfessorDetail implements Serializable{
        public int id;
        public String name;
        public String describe;
        public String coverUrl;
        public String generatePosterUrl;
        public int praiseNumber;
        public int professorNumber;
        public int consultNumber;
    }
}
