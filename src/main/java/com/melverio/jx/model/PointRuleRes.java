/*
 * Response type carrying a list of PointRuleModel entries in backdata, on top of the fields of
 * BaseResModel.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class PointRuleRes extends BaseResModel{

    private ArrayList<PointRuleModel> backdata;

    public ArrayList<PointRuleModel> getBackdata() {
        return backdata;
    }

    public void setBackdata(ArrayList<PointRuleModel> backdata) {
        this.backdata = backdata;
    }
}
