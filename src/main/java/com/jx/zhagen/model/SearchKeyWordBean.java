/*
 * A search keyword entry held in public fields. input and mylimit start as empty strings and
 * ifclickenable starts as true, so on a new object those two Strings are not null and the flag is
 * not false.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

public class SearchKeyWordBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String longitude;
    public String latitude;
    public String time;
    public String type;
    public String input = "";
    public String mylimit = "";
    public String fristName;
    public String fristId;
    public boolean ifclickenable=true;
    public String fristPostion;//在list的位置
    public String secondpostion;//在list的位置

    /**
     * Prints mylimit under the label limit. It leaves out fristName, fristId, fristPostion,
     * secondpostion and ifclickenable.
     */
    @Override
    public String toString() {
        return "SearchKeyWordBean [id=" + id + ", name=" + name
                + ", longitude=" + longitude + ", latitude=" + latitude
                + ", time=" + time + ", type=" + type + ", input=" + input
                + ", limit=" + mylimit + "]";
    }


}
