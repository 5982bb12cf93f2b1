/*
 * Runs a soundboard on a 220 by 176 touch display, with the current screen held in state. setState
 * stores the state and redraws the screen. Menu gets the menu image. Each category gets a shared
 * choice background with its own image, then the volume readout. NoLicense gets an error text. A
 * touch in one of six TouchRegions opens a category from the menu, or plays that slot's raw sound
 * or stored perso URI inside a category. Key 7 with action 1 goes back to the menu, or calls i()
 * from the menu or NoLicense. LicenseCallback can switch the state to NoLicense.
 */
package fr.obvilio.smartwatch2.confusion;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;

import com.a.a.a.a.a_2;
import com.a.a.a.a.i;
import com.a.a.a.a.m;
import com.a.a.a.a.t;
import com.sonyericsson.extras.liveware.extension.util.a.a;
import com.sonyericsson.extras.liveware.extension.util.a.d;

public final class ConfusionControl extends a {

    /**
     * Handed to a_2 together with the package name and device id when the license checker is
     * built.
     */
    private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0 };
    /**
     * The handler given by the service, on which LicenseCallback posts its failure task.
     */
    Handler handler;
    /**
     * The only player: each new sound releases the previous player before creating the next, and
     * e, f and g release it and set it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Default shared preferences, read for the perso1 to perso6 sound URIs and for the sound3
     * counter that LicenseCallback increments.
     */
    SharedPreferences preferences;
    Context context;
    private i licenseChecker;
    private m licenseCallback;
    /**
     * Current screen; setState is its only writer, and every touch and key decision branches on
     * it.
     */
    private ControlState state;
    private AudioManager audioManager;

    public ConfusionControl(String hostAppPackageName, Context context, Handler handler) {
        super(context, hostAppPackageName);
        this.context = context;
        this.handler = handler;
        // Built before the checker so that it can be registered with it below; the callback keeps
        // this control as its owner to change its state.
        this.licenseCallback = new LicenseCallback(this);

        // The device id becomes part of a_2's input, together with the salt and the package name.
        String deviceID = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        licenseChecker = new i(
                context,
                new t(
                    context,
                    new a_2(salt,
                        context.getPackageName(),
                        deviceID)),
                        "YOUR_BASE64_PUBLIC_KEY");
        // licenseCallback is handed to the checker; its error and failure results can later move
        // this control to NoLicense.
        licenseChecker.a(licenseCallback);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Runs last because setState ends in drawVolume, which reads audioManager, so audioManager
        // must already be set; the control opens on the menu screen.
        setState(ControlState.Menu);
    }
    
    /**
     * Plays a sound from a URI string such as a stored perso preference at full volume; a null uri
     * does nothing, and an IllegalStateException from the player is printed instead of thrown.
     */
    private void playUri(String uri) {
        try {
            if (uri != null) {
                Uri soundUri = Uri.parse(uri);
                if (soundUri != null) {
                    if (mediaPlayer != null) {
                        // The old player is released before the field is overwritten, so its
                        // resources are not left held by an unreachable object.
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, soundUri);
                    // create() returns null when the sound can't be opened
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1, 1);
                        mediaPlayer.start();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a bundled raw resource at full volume on both channels, after releasing any previous
     * player.
     */
    private void playRaw(int id) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, id);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
    }
    
    /**
     * Renders the music stream volume as bold light grey text on a 30 by 22 black bitmap and
     * passes it to a(bitmap, 125, 77); for example volume 9 draws "9" against the bitmap's right
     * edge.
     */
    private void drawVolume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Bitmap bitmap = Bitmap.createBitmap(30, 22, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(20.0F);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.LTGRAY);
        // Layout width 30 equals the bitmap width, so ALIGN_OPPOSITE puts the digits against the
        // right edge for left-to-right text.
        DynamicLayout layout = new DynamicLayout(String.valueOf(volume),
                paint, 30, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 1.0F, false);
        layout.draw(canvas);
        a(bitmap, 125, 77);
    }

    /**
     * Steps the music volume by 3. Direction 1 lowers it and direction 0 raises it; any other
     * value leaves it unchanged. For example, volume 10 with direction 1 requests 7. Flag 0 asks
     * for no system volume UI. The readout is redrawn in every case.
     */
    @Override
    public final void a(int direction) {
        if (direction == 1) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 3, 0);
        } else if (direction == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 3, 0);
        }
        drawVolume();
    }
    
    /**
     * Only action 1 matters. Code 8 is ignored. Code 7 calls i() from Menu or NoLicense; from any
     * other state it stops a playing sound and returns to Menu.
     */
    @Override
    public final void a(int action, int keyPressed) {
        Log.d("ConfusionControlExtension", "onKey()");
        if (action == 1 && keyPressed == 8) {
            return;
        } else if (action == 1 && keyPressed == 7) {
            if(state == ControlState.Menu || state == ControlState.NoLicense) {
                Log.d("ConfusionControlExtension", "Exit()");
                i();
            } else {
                // isPlaying is checked first so that stop is only called on a player that is
                // running.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (state != ControlState.NoLicense)
                {
                    setState(ControlState.Menu);
                }
            }
        }
    }

    /**
     * A touch is ignored in NoLicense or when touch.a is not 0. The region that contains (touch.b,
     * touch.c) decides the slot. On Menu the slot opens a category; in a category it plays that
     * category's sound for the slot. A point in no region, such as the middle column x 85 to 134,
     * does nothing.
     */
    @Override
    public final void a(d touch) {
        if(state != ControlState.NoLicense) {
            if(touch.a == 0) {
                Log.d("ConfusionControlExtension", "onTouch() " + touch.b + ":" + touch.c);
                // Slots are logged R1 to R6 in the order topRight, midRight, bottomRight,
                // bottomLeft, midLeft, topLeft, and each slot plays the sound with its number; for
                // example Fart with R3 plays fart3.
                if(TouchRegions.topRight.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R1");
                    // From Menu, topRight opens Fart; the slots R2 to R6 open Phone, Animal,
                    // Perso, Alarm and Burp.
                    if (state == ControlState.Menu) {
                        setState(ControlState.Fart);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal1);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart1);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp1);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring1);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm1);
                    } else if (state == ControlState.Perso) {
                        // An unset perso1 yields the literal DEFAULT_RINGTONE_URI, which is
                        // matched case-insensitively and skipped, so nothing plays; the other
                        // perso slots below work the same way.
                        String persoUri = preferences.getString("perso1", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                } else if (TouchRegions.midRight.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R2");
                    if (state == ControlState.Menu) {
                        setState(ControlState.Phone);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal2);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart2);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp2);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring2);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm2);
                    } else if (state == ControlState.Perso) {
                        String persoUri = preferences.getString("perso2", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                } else if (TouchRegions.bottomRight.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R3");
                    if (state == ControlState.Menu) {
                        setState(ControlState.Animal);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal3);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart3);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp3);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring3);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm3);
                    } else if (state == ControlState.Perso) {
                        String persoUri = preferences.getString("perso3", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                } else if (TouchRegions.bottomLeft.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R4");
                    if (state == ControlState.Menu) {
                        setState(ControlState.Perso);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal4);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart4);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp4);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring4);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm4);
                    } else if (state == ControlState.Perso) {
                        String persoUri = preferences.getString("perso4", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                } else if (TouchRegions.midLeft.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R5");
                    if (state == ControlState.Menu) {
                        setState(ControlState.Alarm);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal5);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart5);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp5);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring5);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm5);
                    } else if (state == ControlState.Perso) {
                        String persoUri = preferences.getString("perso5", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                } else if (TouchRegions.topLeft.contains(touch.b, touch.c)) {
                    Log.d("ConfusionControlExtension", "R6");
                    if (state == ControlState.Menu) {
                        setState(ControlState.Burp);
                    } else if(state == ControlState.Animal) {
                        playRaw(R.raw.animal6);
                    } else if (state == ControlState.Fart) {
                        playRaw(R.raw.fart6);
                    } else if (state == ControlState.Burp) {
                        playRaw(R.raw.burp6);
                    } else if (state == ControlState.Phone) {
                        playRaw(R.raw.ring6);
                    } else if (state == ControlState.Alarm) {
                        playRaw(R.raw.alarm6);
                    } else if (state == ControlState.Perso) {
                        String persoUri = preferences.getString("perso6", "DEFAULT_RINGTONE_URI");
                        if (!persoUri.equalsIgnoreCase("DEFAULT_RINGTONE_URI")) {
                            playUri(persoUri);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Stores newState and redraws the whole screen. A category state draws the choice background,
     * then its own image placed so that its lower right corner sits at (214, 171); for example a
     * 60 by 40 image goes to (154, 131). Menu and category states then draw the volume readout,
     * while NoLicense returns before it.
     */
    protected final void setState(ControlState newState) {
        Log.d("ConfusionControlExtension", "Set new state : " + newState.toString());
        state = newState;

        if (state == ControlState.Menu) {
            // Each branch decodes its drawable again from the raw resource stream on every call.
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.menu));
            a(bitmap);
        } else if(state == ControlState.Fart) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.fart));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.Burp) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.barp));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.Animal) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.animal));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.Alarm) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.alarm));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.Perso) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.perso));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.Phone) {
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.choice));
            a(bitmap);
            bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.phone));
            a(bitmap, 214 - bitmap.getWidth(), 171 - bitmap.getHeight());
        } else if(state == ControlState.NoLicense) {
            // Draws the error_checking_license string in bold blue 16-pixel text, centred in a
            // layout 200 pixels wide, on a white 220 by 176 bitmap shifted 4 right and 2 down.
            final String textToDraw = context.getResources().getString(R.string.error_checking_license);
            
            Bitmap bitmap = Bitmap.createBitmap(220,
                    176, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(16);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(Color.BLUE);
            DynamicLayout dynamicLayout = new DynamicLayout(textToDraw,
                    textPaint, 200,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, false);

            // save and restore keep the translate from shifting anything drawn on this canvas
            // after the text.
            canvas.save();
            canvas.translate(4, 2);
            dynamicLayout.draw(canvas);
            canvas.restore();
            
            a(bitmap);
            // Returns early so that the volume readout is not drawn over the error screen.
            return;
        }
        drawVolume();
    }
    
    /**
     * e, f and g each release the current player and drop it; a new one is created on the next
     * sound.
     */
    @Override
    public final void e() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void f() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public final void g() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    
    /**
     * Redraws the current screen by replaying setState with the unchanged state, which also
     * refreshes the volume readout everywhere except NoLicense.
     */
    @Override
    public final void h() {
        setState(state);
    }
}
