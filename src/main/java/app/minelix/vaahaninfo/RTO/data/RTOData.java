/*
 * Holds one RTO office's id, code, name, address and contact number as strings, with a getter and
 * setter for each; Serializable lets it be written with Java object serialization.
 */
package app.minelix.vaahaninfo.RTO.data;

import java.io.Serializable;

public class RTOData implements Serializable {

    private String rto_id;
    private String rto_code;
    private String rto_name;
    private String rto_address;
    private String rto_contact_number;

    public String getRto_id() {
        return rto_id;
    }

    public void setRto_id(String rto_id) {
        this.rto_id = rto_id;
    }

    public String getRto_code() {
        return rto_code;
    }

    public void setRto_code(String rto_code) {
        this.rto_code = rto_code;
    }

    public String getRto_name() {
        return rto_name;
    }

    public void setRto_name(String rto_name) {
        this.rto_name = rto_name;
    }

    public String getRto_address() {
        return rto_address;
    }

    public void setRto_address(String rto_address) {
        this.rto_address = rto_address;
    }

    public String getRto_contact_number() {
        return rto_contact_number;
    }

    public void setRto_contact_number(String rto_contact_number) {
        this.rto_contact_number = rto_contact_number;
    }

    @Override
    public String toString() {
        // Builds a labelled debug string of all five fields, placing a newline only between rto_id
        // and rto_code.
        String result = "rto_id : "+rto_id + "\nrto_code : "+rto_code+ "getRto_name : "+rto_name+"rto_addess : "+rto_address+"rto_contact_number : "+rto_contact_number;

        return result;
    }
}
