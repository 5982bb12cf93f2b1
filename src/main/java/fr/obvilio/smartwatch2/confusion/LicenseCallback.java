/*
 * Receives license results for one ConfusionControl: success only logs, an error code switches it
 * to NoLicense at once, and a failure counts toward a stored limit.
 */
package fr.obvilio.smartwatch2.confusion;

import android.util.Log;

import com.a.a.a.a.m;

final class LicenseCallback implements m {

    final ConfusionControl owner;

    LicenseCallback(ConfusionControl owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        Log.d("ConfusionControlExtension", "License checking succeed");
    }

    @Override
    public final void a(int error) {
        Log.d("ConfusionControlExtension", "License checking error : " + error);
        owner.setState(ControlState.NoLicense);
    }

    @Override
    public final void b() {
        Log.d("ConfusionControlExtension", "License checking failed");
        // The count lives in the persisted sound3 int, so it carries across runs; the fourth
        // failure (4 > 3) and every later one set NoLicense and post a LicenseFailureTask.
        int licenseRetry = owner.preferences.getInt("sound3", 0) + 1;
        owner.preferences.edit().putInt("sound3", licenseRetry).commit();
        if(licenseRetry > 3) {
            owner.setState(ControlState.NoLicense);
            owner.handler.post(new LicenseFailureTask(this));
        }
    }

}
