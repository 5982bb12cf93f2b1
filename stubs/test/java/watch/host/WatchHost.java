/*
 * Stand-in for the phone's smart-watch host app and the 220x176 watch, which these machines lack. It
 * runs under Robolectric, which plays Android: as the host's content provider it lists one watch
 * display, keeps what the extension registers, composes the bitmaps it receives into the watch screen
 * and records stop requests; it sends the host's events as broadcasts and runs each service start that
 * Robolectric only records through the real service, one instance per run. Robolectric plays no audio,
 * so it gives the media player media info for any source and tells which sound plays.
 */
package watch.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceActivity;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class WatchHost extends ContentProvider {

  public static final String NAME = "watch.host";

  public ContentValues registration;
  public final List<ContentValues> apis = new ArrayList<>();
  public final Bitmap screen = Bitmap.createBitmap(220, 176, Bitmap.Config.ARGB_8888);
  public final List<MediaPlayer> players = new ArrayList<>();
  public int stopRequests;
  private int width;
  private int height;
  private Service service;
  private int startId;

  /** Installs the host with one watch display of the given size. */
  public static WatchHost install(int width, int height) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    WatchHost host = Robolectric.setupContentProvider(WatchHost.class, NAME);
    host.width = width;
    host.height = height;
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    ShadowMediaPlayer.setCreateListener((player, shadow) -> host.players.add(player));
    return host;
  }

  /** Sends one event (REGISTER, START, RESUME, PAUSE, STOP, DESTROY, TOUCH, KEY, SWIPE). */
  public void send(String event, Intent extras) throws ReflectiveOperationException {
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(extras.setAction("watch.host." + event).putExtra("host", NAME));
    shadowOf(Looper.getMainLooper()).idle();
    for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
      if (service == null) {
        service = Robolectric.buildService(
            Class.forName(start.getComponent().getClassName()).asSubclass(Service.class)).create().get();
      }
      service.onStartCommand(start, 0, ++startId);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  public void send(String event) throws ReflectiveOperationException {
    send(event, new Intent());
  }

  public void touch(int x, int y) throws ReflectiveOperationException {
    send("TOUCH", new Intent().putExtra("action", 0).putExtra("x", x).putExtra("y", y));
  }

  public void key(int code) throws ReflectiveOperationException {
    send("KEY", new Intent().putExtra("action", 1).putExtra("code", code));
  }

  public void swipe(int direction) throws ReflectiveOperationException {
    send("SWIPE", new Intent().putExtra("direction", direction));
  }

  /** Opens the configuration activity that the extension registered. */
  public PreferenceActivity openConfiguration() throws ReflectiveOperationException {
    String name = registration.getAsString("configurationActivity");
    return (PreferenceActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
        new Intent().setClassName(registration.getAsString("packageName"), name)).setup().get();
  }

  /** Picks a URI for a slot's ringtone picker in the configuration activity, as the picker app does. */
  public void pick(int slot, String uri) throws ReflectiveOperationException {
    PreferenceActivity activity = openConfiguration();
    activity.getListView().performItemClick(null, slot - 1, slot - 1);
    ShadowActivity shadow = shadowOf(activity);
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse(uri)));
  }

  /** The raw sound's name or the URI that plays now, or none. */
  public String playing() {
    if (players.isEmpty()) {
      return "none";
    }
    ShadowMediaPlayer player = shadowOf(players.get(players.size() - 1));
    if (player.getState() != ShadowMediaPlayer.State.STARTED) {
      return "none";
    }
    return player.getSourceResId() != 0
        ? getContext().getResources().getResourceEntryName(player.getSourceResId())
        : String.valueOf(player.getSourceUri());
  }

  public int volume() {
    return ((AudioManager) getContext().getSystemService("audio")).getStreamVolume(AudioManager.STREAM_MUSIC);
  }

  public void save(String path) throws IOException {
    try (FileOutputStream out = new FileOutputStream(path)) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    MatrixCursor displays = new MatrixCursor(new String[] {"device", "width", "height"});
    displays.addRow(new Object[] {1, width, height});
    return displays;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    switch (uri.getLastPathSegment()) {
      case "registration":
        registration = values;
        break;
      case "api":
        apis.add(values);
        break;
      case "image":
        byte[] png = values.getAsByteArray("image");
        new Canvas(screen).drawBitmap(BitmapFactory.decodeByteArray(png, 0, png.length),
            values.getAsInteger("x"), values.getAsInteger("y"), null);
        break;
      case "stop":
        stopRequests++;
        break;
      default:
        break;
    }
    return uri;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }
}
