/*
 * A Runnable that, when run, shows a long Toast with the licence-error string, taking its Context
 * from the owner of the callback it was built with.
 */
package fr.obvilio.smartwatch2.confusion;

import android.widget.Toast;

/**
 * Posted by LicenseCallback once the watch shows NoLicense; tells the phone's user with a Toast.
 */
final class LicenseFailureTask implements Runnable {

    final LicenseCallback callback;

    LicenseFailureTask(LicenseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(callback.owner.context, R.string.error_checking_license, Toast.LENGTH_LONG).show();
    }
}
