/*
 * Receives incoming SMS broadcasts, decodes every message part and joins them into one text of
 * "SMS From:" header lines and body lines. When that text mentions VAAHAN, it is passed to the
 * HomeActivity instance, if one exists, and the broadcast is aborted.
 */
package app.minelix.vaahaninfo.VahanDetails.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import app.minelix.vaahaninfo.VahanDetails.HomeActivity;

public class SmsBroadcastReceiver extends BroadcastReceiver {


    public static final String SMS_BUNDLE = "pdus";

    @Override
    public void onReceive(Context context, Intent intent) {

        String smsMessageStr = "";

        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {

            // The "pdus" extra holds one raw byte array per message part, so a reply split across
            // parts is rebuilt in arrival order.
            Object[] sms = (Object[]) intentExtras.get(SMS_BUNDLE);
            for (int i = 0; i < sms.length; ++i) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) sms[i]);

                String smsBody = smsMessage.getMessageBody();
                String address = smsMessage.getOriginatingAddress();

                smsMessageStr += "SMS From: " + address + "\n";
                smsMessageStr += smsBody + "\n";


            }

            HomeActivity inst = HomeActivity.getInstace();
            // The header check passes only when at least one part was decoded, and abortBroadcast
            // runs even when no HomeActivity instance exists.
            if (smsMessageStr.contains("SMS From:") && smsMessageStr.contains("VAAHAN")) {

                if (inst != null)
                    inst.updateUIForSMS(smsMessageStr);
                /*Below statement will abort the going to Message broadcast receiver*/
                this.abortBroadcast();
            }

        }

    }
}
