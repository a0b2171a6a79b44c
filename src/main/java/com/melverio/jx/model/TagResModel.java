package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * Holds the labels under labelList, null until set.
 */
public class TagResModel extends BaseModel {

    private ArrayList<LabelModel> labelList;

    public ArrayList<LabelModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<LabelModel> labelList) {
        this.labelList = labelList;
    }
}
