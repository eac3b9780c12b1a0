/*
 * Wraps a list of RTOData records in one Serializable object, exposed through a plain getter and
 * setter.
 */
package app.minelix.vaahaninfo.RTO.data;

import java.io.Serializable;
import java.util.ArrayList;

public class RTOList implements Serializable {
    private ArrayList<RTOData> rto_data_list;

    public ArrayList<RTOData> getRto_data_list() {
        return rto_data_list;
    }

    public void setRto_data_list(ArrayList<RTOData> rto_data_list) {
        this.rto_data_list = rto_data_list;
    }
}
