/*
 * Carries just a code and a message, like BaseEntity.
 */
package com.syvodor.quickstores.network.entity;

public class StringEntity {

    public int code;
    public String message;
}
