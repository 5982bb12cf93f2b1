/*
 * Logs each received broadcast's action, then retargets that same intent at
 * ConfusionExtensionService and starts the service with it.
 */
package fr.obvilio.smartwatch2.confusion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ExtensionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ConfusionControlExtension", "onReceive: " + intent.getAction());
        intent.setClass(context, ConfusionExtensionService.class);
        context.startService(intent);
    }

}
