/*
 * Wrapper whose body is a list of CourseBean items.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class CourseEntity {

    public int code;
    public String message;
    public List<CourseBean> body;
}
