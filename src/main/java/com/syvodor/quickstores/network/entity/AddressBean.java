/*
 * Holds a single name string and nothing else.
 */
package com.syvodor.quickstores.network.entity;

public class AddressBean {

    public String name;
}
