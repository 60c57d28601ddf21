/*
 * Watches incoming SMS broadcasts for a verification code and hands it to the app. The message
 * body is rebuilt from all of its PDUs. If the sender address contains one of three markers and
 * the text holds four digits in a row, the first such four digits go into app storage and a
 * `SmsReceivedEvent` is posted on the default `EventBus`. Nothing is done on the "LG-P970" model,
 * and any exception ends handling quietly.
 */
package com.dorvevel.ingmobil.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.dorvevel.ingmobil.ing.INGApplication;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SmsReceivedEvent;

public class SmsReceiver extends BroadcastReceiver {
    public SmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Matches exactly four digits, so `find` on "Kod 123456" yields "1234", the first four
        // digits of a longer run.
        final Pattern pattern = Pattern.compile("[0-9]{4}");

        try {
            if (!Build.MODEL.equals("LG-P970")){
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    // Each PDU is one segment; bodies are concatenated in order so a multipart
                    // message is matched as one text, while `address` ends as the last segment's
                    // sender.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    String content = "";
                    String address = "";
                    for (int i = 0; i < pdus.length; i++) {
                        SmsMessage sms;
                        // From Android M the "format" extra is passed so the PDU is decoded with
                        // its declared format.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String format = bundle.getString("format");
                            sms = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                        } else {
                            sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        }

                        address = sms.getDisplayOriginatingAddress();
                        content += sms.getDisplayMessageBody();
                    }


                    Matcher m = pattern.matcher(content);
                    // The sender checks are case-sensitive substring matches, and a code is used
                    // only when a sender marker and a four-digit run are both present.
                    if ((address.contains("NOVA") || address.contains("BANK") || address.contains("5550000000")) && m.find()) {
                        String code = m.group(0);

                        if (code != null && code.length() > 0){
                            // The code is stored before the event is posted, so a subscriber that
                            // reads storage on the event sees the new value.
                            INGApplication.getInstance().storage.setSms(code);

                            EventBus.getDefault().post(new SmsReceivedEvent());
                        }
                    }
                }
            }
        }
        catch (Exception e){
            new StringBuilder("Exception smsReceiver").append(e);
        }
    }
}
