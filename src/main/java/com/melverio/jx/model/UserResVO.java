/*
 * Response type whose backdata is a UserResModel, which in turn holds its own code, message and
 * user.
 */
package com.melverio.jx.model;

public class UserResVO extends BaseResModel{

    private UserResModel backdata;

    public UserResModel getBackdata() {
        return backdata;
    }

    public void setBackdata(UserResModel backdata) {
        this.backdata = backdata;
    }
}
