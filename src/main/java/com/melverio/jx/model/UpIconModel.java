/*
 * Response type whose backdata is typed as this same class, so it nests another UpIconModel as its
 * payload.
 */
package com.melverio.jx.model;

public class UpIconModel  extends BaseResModel{

    private UpIconModel backdata;

    public UpIconModel getBackdata() {
        return backdata;
    }

    public void setBackdata(UpIconModel backdata) {
        this.backdata = backdata;
    }
}
