/*
 * Holds one delivery address as parsed from the API: id, consignee, phone, address text and
 * postcode. With getters only, its values come from reflection-based parsing such as Gson.
 */
package com.solvodex.student.Model;

import java.io.Serializable;

/** A delivery address of the student. */
public class RessModel implements Serializable {
    private String id;
    private String consignee;
    private String tel;
    private String address;
    private String postcode;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }
}
