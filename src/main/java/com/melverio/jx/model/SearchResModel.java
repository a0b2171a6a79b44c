/*
 * Response type holding one SearchModel under backdata; both classes implement Serializable.
 */
package com.melverio.jx.model;

import java.io.Serializable;

public class SearchResModel   extends BaseResModel  implements Serializable {

    private SearchModel backdata;

    public SearchModel getBackdata() {
        return backdata;
    }

    public void setBackdata(SearchModel backdata) {
        this.backdata = backdata;
    }
}
