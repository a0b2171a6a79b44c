/*
 * Response type that holds product info, an image list and exchange rule text, plus a backdata
 * field typed as this same class. A filled response can therefore carry those three fields either
 * directly or on the nested backdata object, and each is null until set.
 */
package com.melverio.jx.model;

import java.util.ArrayList;

public class ProductResModel extends BaseResModel {

    private ProductVO proInfo;
    private ArrayList<ImageUrl> imgList;
    private String exchangeRule;
    private ProductResModel backdata;


    public ArrayList<ImageUrl> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<ImageUrl> imgList) {
        this.imgList = imgList;
    }

    public ProductVO getProInfo() {
        return proInfo;
    }

    public void setProInfo(ProductVO proInfo) {
        this.proInfo = proInfo;
    }

    public String getExchangeRule() {
        return exchangeRule;
    }

    public void setExchangeRule(String exchangeRule) {
        this.exchangeRule = exchangeRule;
    }

    public ProductResModel getBackdata() {
        return backdata;
    }

    public void setBackdata(ProductResModel backdata) {
        this.backdata = backdata;
    }
}
