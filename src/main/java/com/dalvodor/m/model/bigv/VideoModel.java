/*
 * Describes one video as plain public fields: title, URLs for the video, covers and poster, the
 * professor's name, id and cover, a label name, view and praise counters, and style.
 */
package com.dalvodor.m.model.bigv;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String professorName;
    public String labelName;
    public String onlineAt;
    public int sumPageView;
    public int isPraise;
    public int sumPraiseNumber;
    public String title;
    public String generatePosterUrl;
    public String videoUrl;
    public String professorCoverUrl;
    public String shareCoverUrl;
    public String videoTime;
    public int professorId;
    public String coverUrl;
    public int style;
    public int id;
}
