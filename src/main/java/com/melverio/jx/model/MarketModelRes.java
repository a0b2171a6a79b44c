/*
 * Response type that adds a list of MarketModel items under backdata to what BaseResModel carries.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class MarketModelRes extends BaseResModel {

    private ArrayList<MarketModel> backdata;

    public ArrayList<MarketModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<MarketModel> backdata) {
        this.backdata = backdata;
    }
}
