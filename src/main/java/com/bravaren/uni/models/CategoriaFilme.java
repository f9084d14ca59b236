package com.bravaren.uni.models;

/**
 * Immutable id and name of a movie category; both fields are final and can be read directly or
 * through the getters.
 */
public class CategoriaFilme {
    public final String id;
    public final String nome;

    public CategoriaFilme(String id, String nome) {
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
