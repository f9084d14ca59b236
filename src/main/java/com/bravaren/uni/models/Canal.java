/*
 * Immutable channel record whose name splits into a base name and a quality label. getQualidade
 * takes the last word after a space and trims non-alphanumeric characters from both of its ends.
 * It keeps that word only when ConteudoCache gives it a positive rank. getNomeBaseCanal then cuts
 * that word off.
 */
package com.bravaren.uni.models;

import com.bravaren.uni.ConteudoCache;

/**
 * A live channel. The name may end in a quality label ("Globo FHD"); the channels that share a
 * base name are grouped as quality variants of one channel.
 */
public class Canal {
    public final String id;
    public final String nome;
    public final String url;
    public final String icone;
    public final String epgChannelId;
    public final String categoryId;

    public Canal(String id, String nome, String url, String icone, String epgChannelId, String categoryId) {
        this.id = id;
        this.nome = nome;
        this.url = url;
        this.icone = icone;
        this.epgChannelId = epgChannelId;
        this.categoryId = categoryId;
    }

    public String getId() {
        return this.id;
    }

    public String getNome() {
        return this.nome;
    }

    /** The name without its quality label. */
    public String getNomeBaseCanal() {
        String name = this.nome != null ? this.nome.trim() : "";
        String label = getQualidade();
        // The cut at the last space is safe because a non-empty label proves that such a space
        // exists: for "Canal X HD", when HD has a rank, the result is "Canal X".
        return label.isEmpty() ? name : name.substring(0, name.lastIndexOf(' ')).trim();
    }

    /** The last word of the name when ConteudoCache ranks it as a quality label, else "". */
    public String getQualidade() {
        String name = this.nome != null ? this.nome.trim() : "";
        int space = name.lastIndexOf(' ');
        // -1 means the name is a single word; after trim a space can never sit at index 0.
        if (space <= 0) {
            return "";
        }
        // Strips punctuation from both ends, so "(HD)" becomes "HD" before it is ranked.
        String last = name.substring(space + 1).replaceAll("^[^A-Za-z0-9]+|[^A-Za-z0-9]+$", "");
        return !last.isEmpty() && ConteudoCache.getQualityOrder(last) > 0 ? last : "";
    }

    public String getCategoryId() {
        return this.categoryId;
    }
}
