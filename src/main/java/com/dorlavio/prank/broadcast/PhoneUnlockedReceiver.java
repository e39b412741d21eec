package com.dorlavio.prank.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlavio.prank.service.MyService;

/**
 * Registered by MyService for screen on and off. Hands each broadcast to MyService as a start
 * command with the same action.
 */
public class PhoneUnlockedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MyService.class).setAction(intent.getAction()));
    }
}
