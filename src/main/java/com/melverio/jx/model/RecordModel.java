/*
 * Serializable row holding an amount, a count and a date for one record. Its fields are public, so
 * they can be read or changed directly as well as through the getter and setter pairs.
 */
package com.melverio.jx.model;

import java.io.Serializable;

public class RecordModel   implements Serializable {

    public  long consumeFen;
    public  long exchangeSum;
    public  String Date;

    public long getConsumeFen() {
        return consumeFen;
    }

    public void setConsumeFen(long consumeFen) {
        this.consumeFen = consumeFen;
    }

    public long getExchangeSum() {
        return exchangeSum;
    }

    public void setExchangeSum(long exchangeSum) {
        this.exchangeSum = exchangeSum;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
