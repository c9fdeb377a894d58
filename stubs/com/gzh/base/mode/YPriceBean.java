// Stand-in for the ad SDK's key-behaviour bean (com.gzh.base.mode): a plain bean, does no ad work.
package com.gzh.base.mode;

public class YPriceBean {

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
