// Stand-in for HMS Feature: a named feature with its version.
package com.huawei.hms.common;

public class Feature {
    public final String name;
    public final int version;
    public final long longVersion;

    public Feature(String name, int version, long longVersion) {
        this.name = name;
        this.version = version;
        this.longVersion = longVersion;
    }
}
