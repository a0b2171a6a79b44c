package com.melverio.jx.model;

import java.util.ArrayList;

/**
 * Accessors are named for modelList while the field is labelList, so field-based and
 * accessor-based binding see different names.
 */
public class TagResModel extends BaseModel {

    private ArrayList<LabelModel> labelList;

    public ArrayList<LabelModel> getModelList() {
        return labelList;
    }

    public void setModelList(ArrayList<LabelModel> modelList) {
        this.labelList = modelList;
    }
}
