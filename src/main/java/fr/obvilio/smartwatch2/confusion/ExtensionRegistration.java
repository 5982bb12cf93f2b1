/*
 * Describes the extension for registration. b() fills ContentValues with the extension key, name,
 * package, icon URIs, configuration text and preference activity class name. a(int, int) accepts
 * only a 220 by 176 screen, and the other overrides return fixed values. The context must not be
 * null; it supplies the strings, package name and icon URIs.
 */
package fr.obvilio.smartwatch2.confusion;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.c.i;
import com.sonyericsson.extras.liveware.extension.util.e_2;

public final class ExtensionRegistration extends i {
    final Context context;

    protected ExtensionRegistration(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        } else {
            this.context = context;
        }
    }

    @Override
    public final int a() {
        return 0;
    }

    @Override
    public final boolean a(int screenWidth, int screenHeight) {
        // The same size the service looks for and ConfusionControl draws at; a 128 by 128 screen,
        // for example, returns false.
        return screenWidth == 220 && screenHeight == 176;
    }

    @Override
    public final ContentValues b() {
        // largeIconUri and iconUri both come from the same icon drawable.
        String largeIconUri = e_2.a(this.context, R.drawable.icon);
        String iconUri = e_2.a(this.context, R.drawable.icon);
        String icon48Uri = e_2.a(this.context, R.drawable.icon_48);
        String iconBlackWhiteUri = e_2.a(this.context, R.drawable.icon_48_bw);
        ContentValues values = new ContentValues();
        // The same key string that ConfusionExtensionService passes to its superclass.
        values.put("extension_key", "com.sonyericsson.extras.liveware.extension.confusioncontrol.key");
        values.put("name", this.context.getString(R.string.extension_name));
        values.put("notificationApiVersion", 0);
        values.put("packageName", this.context.getPackageName());
        values.put("extensionIconUri", iconUri);
        values.put("iconLargeUri", largeIconUri);
        values.put("extensionIconUriBlackWhite", iconBlackWhiteUri);
        values.put("extension48PxIconUri", icon48Uri);
        values.put("configurationText", this.context.getString(R.string.configuration_text));
        values.put("configurationActivity", ConfusionPreferenceActivity.class.getName());
        return values;
    }

	@Override
	public final int e() {
		return 1;
	}

	@Override
	public final int d() {
		return 0;
	}

	@Override
	public final int f() {
		return 2;
	}

	@Override
	public final boolean h() {
		return true;
	}
}
