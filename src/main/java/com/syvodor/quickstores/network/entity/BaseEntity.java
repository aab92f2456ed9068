/*
 * Carries only a code and a message, with no body field.
 */
package com.syvodor.quickstores.network.entity;

public class BaseEntity {

    public int code;
    public String message;
}
