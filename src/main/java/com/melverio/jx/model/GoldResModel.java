/*
 * A response wrapper whose backdata lists GoldModel entries. The list is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class GoldResModel extends BaseResModel {

    // 金币数据
    private ArrayList<GoldModel> backdata;

    public ArrayList<GoldModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<GoldModel> backdata) {
        this.backdata = backdata;
    }
}
