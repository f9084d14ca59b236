/*
 * Mutable bean for one series episode, filled field by field through its setters. Apart from
 * getEpisodeNum, readers use the public fields directly. No constructor sets anything, so
 * episodeNum and season start at 0 and every text field starts at null. Readers must therefore
 * allow for any field that was never set.
 */
package com.bravaren.uni.models;

public class Episode {
    public String id;
    /**
     * Kept as an int, so an unset number reads as 0 and cannot be told apart from an episode
     * numbered 0.
     */
    public int episodeNum;
    public String title;
    public String containerExtension;
    public String added;
    public int season;
    public String directSource;
    public String plot;
    public String rating;
    public String releasedate;
    public String duration;
    public String episodeThumbnail;

    public int getEpisodeNum() {
        return this.episodeNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEpisodeNum(int episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodeThumbnail(String episodeThumbnail) {
        this.episodeThumbnail = episodeThumbnail;
    }
}
