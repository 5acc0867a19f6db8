/*
 * Holds one page of hot video entries: a records list beside the counters current, pages, size and
 * total and a searchCount flag.
 */
package com.dalvodor.m.model.bigv;

import java.io.Serializable;
import java.util.List;

public class ProfessorHotModel implements Serializable {
    public int current;
    public int pages;
    public List<ProfessorHotDetail> records;
    public boolean searchCount;
    public int size;
    public int total;


    /**
     * Has the same sixteen fields, with the same names and types, as VideoModel, but is a separate
     * type, so one cannot be passed where the other is expected without copying.
     */
    public static class ProfessorHotDetail implements Serializable{
       public int isPraise;
       public int id;
       public String title;
       public String professorName;
       public int professorId;
       public String professorCoverUrl;
       public String videoUrl;
       public String shareCoverUrl;
       public String coverUrl;
       public int sumPageView;
       public  int style;
       public int sumPraiseNumber;
       public String onlineAt;
       public String labelName;
       public String videoTime;
       public String generatePosterUrl;
    }


}
