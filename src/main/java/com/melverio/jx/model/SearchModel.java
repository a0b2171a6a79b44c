/*
 * Serializable grouping of three separate lists of SearchItemModel results, each with its own
 * getter and setter. The getters return the stored lists, not copies, and any list not set stays
 * null, so callers should check each one before use.
 */
package com.melverio.jx.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchModel   implements Serializable {
    private  ArrayList<SearchItemModel> recList;
    private  ArrayList<SearchItemModel> favoritesList;
    private  ArrayList<SearchItemModel> artList;

    public ArrayList<SearchItemModel> getRecList() {
        return recList;
    }

    public void setRecList(ArrayList<SearchItemModel> recList) {
        this.recList = recList;
    }

    public ArrayList<SearchItemModel> getFavoritesList() {
        return favoritesList;
    }

    public void setFavoritesList(ArrayList<SearchItemModel> favoritesList) {
        this.favoritesList = favoritesList;
    }

    public ArrayList<SearchItemModel> getArtList() {
        return artList;
    }

    public void setArtList(ArrayList<SearchItemModel> artList) {
        this.artList = artList;
    }
}
