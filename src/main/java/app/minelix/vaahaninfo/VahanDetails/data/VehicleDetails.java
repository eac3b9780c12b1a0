/*
 * Holds the vehicle fields as a Serializable bean and renders the fields that are set as an HTML
 * fragment. Every String field starts null and vehicleOwnerStatus starts at -1, which toString
 * treats as unset. The getters and setters only read and write the fields.
 */
package app.minelix.vaahaninfo.VahanDetails.data;

import android.text.TextUtils;

import java.io.Serializable;

public class VehicleDetails implements Serializable {


    /**
     * ParseSMS sets only the registration number, RTO city and state, owner name and status,
     * maker, class, RC/FC expiry, MV tax and finance, so the other fields stay null on that path.
     */
    private String ownerName;
    private String fuelType;
    private String registrationNumber;
    private String chasisNumber;
    private String engineNumber;
    private String registrationDate;
    private String maker;
    private String fitUpTo;
    private String vehicleClass;
    private String vehicleAge;
    private String rtoCity;
    private String rtoState;
    private String insuranceUpTo;
    /**
     * -1 means no owner status, so toString also hides a status that really is -1.
     */
    private int vehicleOwnerStatus = -1;
    private String vehicleRcFcExpiry;
    private String vehicleMvTaxUpto;
    private String vehicleFinance;

    public int getVehicleOwnerStatus() {
        return vehicleOwnerStatus;
    }

    public String getVehicleFinance() {
        return vehicleFinance;
    }

    public void setVehicleFinance(String vehicleFinance) {
        this.vehicleFinance = vehicleFinance;
    }

    public void setVehicleOwnerStatus(int vehicleOwnerStatus) {
        this.vehicleOwnerStatus = vehicleOwnerStatus;
    }

    public String getVehicleMvTaxUpto() {
        return vehicleMvTaxUpto;
    }

    public void setVehicleMvTaxUpto(String vehicleMvTaxUpto) {
        this.vehicleMvTaxUpto = vehicleMvTaxUpto;
    }

    public String getVehicleRcFcExpiry() {
        return vehicleRcFcExpiry;
    }

    public void setVehicleRcFcExpiry(String vehicleRcFcExpiry) {
        this.vehicleRcFcExpiry = vehicleRcFcExpiry;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getFitUpTo() {
        return fitUpTo;
    }

    public void setFitUpTo(String fitUpTo) {
        this.fitUpTo = fitUpTo;
    }

    public String getChasisNumber() {
        return chasisNumber;
    }

    public void setChasisNumber(String chasisNumber) {
        this.chasisNumber = chasisNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getRtoCity() {
        return rtoCity;
    }

    public void setRtoCity(String rtoCity) {
        this.rtoCity = rtoCity;
    }

    public String getRtoState() {
        return rtoState;
    }

    public void setRtoState(String rtoState) {
        this.rtoState = rtoState;
    }

    public String getVehicleAge() {
        return vehicleAge;
    }

    public void setVehicleAge(String vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    @Override
    public String toString() {

        // Appends, in a fixed order, one bold label and value for each field that is neither null
        // nor empty, each followed by two <br> tags. With no field set, the result is the empty
        // string.
        String vehicle = "";

        if (registrationNumber != null && !registrationNumber.isEmpty())
            vehicle += "<b>Registration number</b>: " + TextUtils.htmlEncode(registrationNumber) + "<br>" + "<br>";

        if (ownerName != null && !ownerName.isEmpty())
            vehicle += "<b>Owner Name</b>: " + TextUtils.htmlEncode(ownerName) + "<br>" + "<br>";

        if (maker != null && !maker.isEmpty())
            vehicle += "<b>Maker Model</b>: " + TextUtils.htmlEncode(maker) + "<br>" + "<br>";

        if (fuelType != null && !fuelType.isEmpty())
            vehicle += "<b>Fuel Type</b>: " + TextUtils.htmlEncode(fuelType) + "<br>" + "<br>";

        if (registrationDate != null && !registrationDate.isEmpty())
            vehicle += "<b>Registration Date</b>: " + TextUtils.htmlEncode(registrationDate) + "<br>" + "<br>";

        if (vehicleAge != null && !vehicleAge.isEmpty())
            vehicle += "<b>Vehicle Age</b>: " + TextUtils.htmlEncode(vehicleAge) + "<br>" + "<br>";

        if (rtoCity != null && !rtoCity.isEmpty())
            vehicle += "<b>RTO City</b>: " + TextUtils.htmlEncode(rtoCity) + "<br>" + "<br>";

        if (rtoState != null && !rtoState.isEmpty())
            vehicle += "<b>RTO State</b>: " + TextUtils.htmlEncode(rtoState) + "<br>" + "<br>";

        if (vehicleClass != null && !vehicleClass.isEmpty())
            vehicle += "<b>Vehicle Class</b>: " + TextUtils.htmlEncode(vehicleClass) + "<br>" + "<br>";

        if (chasisNumber != null && !chasisNumber.isEmpty())
            vehicle += "<b>Chasis Number</b>: " + TextUtils.htmlEncode(chasisNumber) + "<br>" + "<br>";

        if (engineNumber != null && !engineNumber.isEmpty())
            vehicle += "<b>Engine Number</b>: " + TextUtils.htmlEncode(engineNumber) + "<br>" + "<br>";

        if (fitUpTo != null && !fitUpTo.isEmpty())
            vehicle += "<b>Vehicle Fit up to</b>: " + TextUtils.htmlEncode(fitUpTo) + "<br>" + "<br>";

        // The status is an int, so it is appended without encoding and shown for any value other
        // than -1, including 0.
        if (vehicleOwnerStatus != -1)
            vehicle += "<b>Vehicle Owner Status</b>: " + vehicleOwnerStatus + "<br>" + "<br>";

        if (vehicleRcFcExpiry != null && !vehicleRcFcExpiry.isEmpty())
            vehicle += "<b>RC/FC Expiry</b>: " + TextUtils.htmlEncode(vehicleRcFcExpiry) + "<br>" + "<br>";

        if (vehicleMvTaxUpto != null && !vehicleMvTaxUpto.isEmpty())
            vehicle += "<b>MV Tax up to</b>: " + TextUtils.htmlEncode(vehicleMvTaxUpto) + "<br>" + "<br>";

        if (vehicleFinance != null && !vehicleFinance.isEmpty())
            vehicle += "<b>Vehicle Finance</b>: " + TextUtils.htmlEncode(vehicleFinance) + "<br>" + "<br>";

        // Insurance comes last although its field is declared earlier, because the order of these
        // blocks, not of the fields, sets the output order.
        if (insuranceUpTo != null && !insuranceUpTo.isEmpty())
            vehicle += "<b>Vehicle Insurance Upto</b>: " + TextUtils.htmlEncode(insuranceUpTo) + "<br>" + "<br>";


        return vehicle;
    }

    /**
     * The insurance accessors are plain like the others; a value set here appears only through
     * toString's last block.
     */
    public void setInsuranceUpTo(String insuranceUpTo) {
        this.insuranceUpTo = insuranceUpTo;
    }

    public String getInsuranceUpTo() {
        return insuranceUpTo;
    }
}
