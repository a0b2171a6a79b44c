/*
 * A response wrapper listing CarryModel withdrawal records. The list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class CarryRecordRes extends BaseResModel {

    private ArrayList<CarryModel> backdata;

    public ArrayList<CarryModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<CarryModel> backdata) {
        this.backdata = backdata;
    }
}
