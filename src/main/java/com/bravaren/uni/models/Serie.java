/*
 * Carries a series' catalogue and detail fields, all as strings, with no logic beyond get and set.
 * Several accessors share one field. Setting the plot also changes what getSinopse returns, and
 * setName changes what getNome returns.
 */
package com.bravaren.uni.models;

import java.io.Serializable;

/**
 * A series. The catalogue parsers fill it with setters; the series-details reply is read into it
 * by Gson, so the keys of that reply are these field names.
 */
public class Serie implements Serializable {
    private String id;
    private String name;
    /**
     * The stream icon has a setter but is read back only through getCapaUrl.
     */
    private String streamIcon;
    /**
     * There is no setter, so only the details reply read by Gson can give this field a value;
     * otherwise it stays null.
     */
    private String posterPath;
    private String plot;
    private String categoryId;
    private String tmdbId;
    private String rating;
    private String genre;
    private String director;
    private String cast;
    private String releaseDate;
    /**
     * The duration is kept as text, so a caller needing a number must parse it and handle null or
     * non-numeric values.
     */
    private String durationSecs;
    private String youtubeTrailer;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name shown on screen. */
    public String getNome() {
        return this.name;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    /** The cover: the stream icon. */
    public String getCapaUrl() {
        return this.streamIcon;
    }

    public String getPosterPath() {
        return this.posterPath;
    }

    public String getPlot() {
        return this.plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    /**
     * Returns the same field as getPlot.
     */
    public String getSinopse() {
        return this.plot;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTmdbId() {
        return this.tmdbId;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public String getRating() {
        return this.rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDirector() {
        return this.director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getCast() {
        return this.cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDurationSecs() {
        return this.durationSecs;
    }

    public void setDurationSecs(String durationSecs) {
        this.durationSecs = durationSecs;
    }

    public String getYoutubeTrailer() {
        return this.youtubeTrailer;
    }

    public void setYoutubeTrailer(String youtubeTrailer) {
        this.youtubeTrailer = youtubeTrailer;
    }
}
