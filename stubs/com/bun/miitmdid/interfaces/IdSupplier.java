// Stand-in for the MSA OAID SDK's IdSupplier: the device ids (the stand-in never has any).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
