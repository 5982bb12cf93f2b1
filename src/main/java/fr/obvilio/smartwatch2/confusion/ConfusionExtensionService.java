/*
 * Runs the extension as a service under a fixed extension key. a(String) builds a ConfusionControl
 * for a host, passing the service itself as context, and e() supplies an ExtensionRegistration
 * that describes the extension. onCreate adds only a log line after the superclass setup.
 */
package fr.obvilio.smartwatch2.confusion;

import android.os.Handler;
import android.util.Log;

import com.sonyericsson.extras.liveware.extension.util.b_2;
import com.sonyericsson.extras.liveware.extension.util.c.c;
import com.sonyericsson.extras.liveware.extension.util.c.h;
import com.sonyericsson.extras.liveware.extension.util.c.i;

import java.util.Iterator;

public class ConfusionExtensionService extends b_2 {
    public ConfusionExtensionService() {
        super("com.sonyericsson.extras.liveware.extension.confusioncontrol.key");
    }

    @Override
    public final com.sonyericsson.extras.liveware.extension.util.a.a a(String hostAppPackageName) {
        // A control is created only when one of the host's devices has a 220 by 176 display, the
        // size that ConfusionControl draws; every other case ends in the exception below.
        Iterator<com.sonyericsson.extras.liveware.extension.util.c.a> iterator = h.a(this, hostAppPackageName).a().iterator();
        // The first matching display found ends the search, whichever device it belongs to.
        while (iterator.hasNext()) {
            for (c display : iterator.next().a()) {
                if (display.a == 220 && display.b == 176) {
                    // new Handler() binds to the looper of the calling thread, and this is the
                    // handler on which LicenseCallback later posts.
                    return new ConfusionControl(hostAppPackageName, this, new Handler());
                }
            }
        }

        throw new IllegalArgumentException("No control for: " + hostAppPackageName);
    }

    @Override
    protected final i e() {
        return new ExtensionRegistration(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ConfusionControlExtension", "ConfusionControlService: onCreate");
    }

}
