/*
 * Groups three sections, banner, professor and video, each a small holder around a list. The
 * professor and video holders add a count and a title, and the video list reuses VideoModel rather
 * than a type of its own.
 */
package com.dalvodor.m.model.bigv;

import java.io.Serializable;
import java.util.List;

public class ProfessorIndexModel implements Serializable {
    public BannerDTO banner;
    public ProfessorDTO professor;
    public VideoDTO video;

    public static class BannerDTO implements Serializable {
        public List<BannerDetail> list;
    }

    // for Index Banner
    public static class BannerDetail implements Serializable {
        public int professorId;
        public int id;
        public String coverUrl;
        public String title;
        public int professorWorkId;
        public int type;
        public int sort;
    }

    public static class ProfessorDTO implements Serializable {
        public int count;
        public String title;
        public List<ProfessorDetail> list;
    }

    // for Professor List
    public static class ProfessorDetail implements Serializable {
        /**
         * Shares its simple name with ProfessorSpecialModel.ProfessorDetail, but the fields
         * differ, so code that uses both must qualify them by their outer class.
         */
        public int professorId;
        public String professorName;
        public String professorCoverUrl;
    }

    public static class VideoDTO implements Serializable {
        public int count;
        public String title;
        public List<VideoModel> list;
    }
}
