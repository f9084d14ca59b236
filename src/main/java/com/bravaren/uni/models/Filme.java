/*
 * Holds one film's catalogue data as strings. The constructor sets all eight fields, getters read
 * some of them, and only the synopsis and tmdbId can be replaced later through their setters.
 */
package com.bravaren.uni.models;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole object can go through Java serialization.
 */
public class Filme implements Serializable {
    public final String id;
    public final String nome;
    public final String capaUrl;
    public String sinopse;
    public final String rating;
    public final String categoryId;
    public final String ano;
    public String tmdbId;

    /**
     * Arguments follow the field order. All of them are Strings, so two swapped arguments still
     * compile.
     */
    public Filme(String id, String nome, String capaUrl, String sinopse, String rating, String categoryId, String ano, String tmdbId) {
        this.id = id;
        this.nome = nome;
        this.capaUrl = capaUrl;
        this.sinopse = sinopse;
        this.rating = rating;
        this.categoryId = categoryId;
        this.ano = ano;
        this.tmdbId = tmdbId;
    }

    public String getId() {
        return this.id;
    }

    public String getNome() {
        return this.nome;
    }

    public String getCapaUrl() {
        return this.capaUrl;
    }

    public String getSinopse() {
        return this.sinopse;
    }

    public void setSinopse(String sinopse) {
        this.sinopse = sinopse;
    }

    public void setTmdbId(String tmdbId) {
        this.tmdbId = tmdbId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }
}
