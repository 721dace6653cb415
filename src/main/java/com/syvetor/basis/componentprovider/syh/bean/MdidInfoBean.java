/*
 * Holds two ids fixed at construction. The fields are final and there are no setters, so changing
 * an id needs a new instance.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * The device ids of the mobile-security-alliance SDK (null where the device has none).
 */
public class MdidInfoBean {
    private final String oaid;
    private final String cdid;

    public MdidInfoBean(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
