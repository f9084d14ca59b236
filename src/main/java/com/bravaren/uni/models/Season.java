/*
 * Groups a season's number, name and episode list, with equality and hashing by number alone.
 */
package com.bravaren.uni.models;

import java.util.ArrayList;

/** A season of a series; two seasons are equal when they have the same number. */
public class Season {
    public final int seasonNum;
    public final String name;
    public final ArrayList<Episode> episodes;

    /**
     * The episode list is stored as passed, not copied, so later changes the caller makes to it
     * show here.
     */
    public Season(int seasonNum, String name, ArrayList<Episode> episodes) {
        this.seasonNum = seasonNum;
        this.name = name;
        this.episodes = episodes;
    }

    public int getSeasonNum() {
        return this.seasonNum;
    }

    @Override
    public boolean equals(Object other) {
        // Name and episodes are ignored: two seasons numbered 1 with different names are equal, so
        // a HashSet keeps only the first one added.
        return other instanceof Season && ((Season) other).seasonNum == this.seasonNum;
    }

    @Override
    public int hashCode() {
        return this.seasonNum;
    }
}
