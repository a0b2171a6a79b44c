/*
 * Extends BaseModel with a list of ShareRecords in shareList, and the getter returns that same
 * list, not a copy.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ShareRecordResModel extends BaseModel{

    private ArrayList<ShareRecords> shareList;

    public ArrayList<ShareRecords> getShareList() {
        return shareList;
    }

    public void setShareList(ArrayList<ShareRecords> shareList) {
        this.shareList = shareList;
    }
}
