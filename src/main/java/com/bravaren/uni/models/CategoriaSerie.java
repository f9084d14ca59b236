package com.bravaren.uni.models;

/**
 * Immutable id and name of a series category, fixed at construction; the public fields and the
 * getters return the same values.
 */
public class CategoriaSerie {
    public final String id;
    public final String nome;

    public CategoriaSerie(String id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public String getId() {
        return this.id;
    }

    public String getNome() {
        return this.nome;
    }
}
