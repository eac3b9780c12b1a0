/*
 * Turns SMS text with "SMS From:" header lines into a VehicleDetails by sorting each line by the
 * label it contains and storing the text after that label. Fields whose lines are missing stay
 * null, and owner status stays -1.
 */
package app.minelix.vaahaninfo.VahanDetails.data;

public class ParseSMS {

    public VehicleDetails getData(String smsMsg) {

        VehicleDetails vehicleDetails = new VehicleDetails();

        String[] lines = smsMsg.split("\n");


        // Only the first matching label counts, so a line holding both "[" and "Owner:" is read as
        // the registration line.
        for (int i = 0; i < lines.length; i++) {

            String line = lines[i];
            if (line.contains("SMS From")) {
                // sender header lines carry no vehicle data
            } else if (line.contains("[")) {
                // For "KA01AB1234 [CITY]" the number is KA01AB1234, and the rest, trimmed and
                // without brackets, fills both city and state.
                String regNo = line.split(" ")[0];
                String rtoCity = line.replace(regNo, "");
                vehicleDetails.setRegistrationNumber(regNo);
                vehicleDetails.setRtoCity(rtoCity.trim().replace("[", "").replace("]", ""));
                vehicleDetails.setRtoState(rtoCity.trim().replace("[", "").replace("]", ""));
            } else if (line.contains("Owner:")) {

                // For "Owner: 1 - NAME" the status is 1 and the name is " NAME" with its leading
                // space; text after a second "-" or ":" is dropped.
                String[] ownerFields = line.split(":");
                if (ownerFields.length > 1) {
                    String ownerDetails = ownerFields[1];
                    String[] ownerInfo = ownerDetails.split("-");
                    if (ownerInfo.length > 1) {
                        String vStatus = ownerInfo[0];
                        String owner = ownerInfo[1];

                        try {
                            vehicleDetails.setVehicleOwnerStatus(Integer.parseInt(vStatus.trim()));
                        } catch (NumberFormatException ignored) {
                            // owner status not numeric: leave it unset
                        }
                        vehicleDetails.setOwnerName(owner);
                    }
                }

            } else if (line.contains("Vehicle:")) {

                String vehicle = line.replace("Vehicle:", "");
                vehicleDetails.setMaker(vehicle);
                vehicleDetails.setVehicleClass(vehicle);

            } else if (line.contains("RC/FC Expiry:")) {

                String rc = line.replace("RC/FC Expiry:", "");
                vehicleDetails.setVehicleRcFcExpiry(rc);

            } else if (line.contains("MV Tax upto:")) {

                String mvTax = line.replace("MV Tax upto:", "");
                vehicleDetails.setVehicleMvTaxUpto(mvTax);

            } else if (line.contains("Finance:")) {

                String finance = line.replace("Finance:", "");


                // Finance is read again from the whole message, between the first "Finance:" and
                // "MV Tax upto:". If a header interrupts it, the first piece and the piece after
                // the header are joined, so " A\nSMS From: X\nB" gives " AB".
                String[] financeSplit = smsMsg.split("Finance:");
                String data = financeSplit.length > 1 ? financeSplit[1] : "";
                String[] dataParts = data.split("MV Tax upto:");
                data = dataParts.length > 0 ? dataParts[0] : "";

                // finance text split across two SMS parts: join the pieces around the sender header
                if (data.contains("SMS From:")) {
                    String financeParts[] = data.split("\n");
                    if (financeParts.length > 2) {
                        finance = financeParts[0] + financeParts[2];
                    }

                }
                vehicleDetails.setVehicleFinance(finance);
            }

        }

        return vehicleDetails;
    }

}
