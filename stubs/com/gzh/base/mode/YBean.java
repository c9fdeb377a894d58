// Stand-in for the ad SDK's position bean (com.gzh.base.mode): a plain bean, does no ad work.
package com.gzh.base.mode;

public class YBean {

    private String positionId;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }
}
