/*
 * Generic holder of two ints, a boolean and two strings, all public; the two-argument constructor
 * leaves the ints zero and strField2 null.
 */
package com.cylalix.eschoolbag.entity;

public class CommonBean {

    public int intField1;
    public int intField2;
    public boolean booField1;
    public String strField1;
    public String strField2;

    public CommonBean() {
    }

    public CommonBean(String strField1, boolean booField1) {
        this.strField1 = strField1;
        this.booField1 = booField1;
    }
}
