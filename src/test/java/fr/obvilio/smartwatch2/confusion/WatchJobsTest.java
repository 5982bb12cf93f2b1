/*
 * Runs the app under Robolectric through WatchHost: each test installs a host with one display,
 * usually sends REGISTER and START, then sends touches, keys, swipes, slot picks and lifecycle
 * events as broadcasts. Results come back from what the host keeps: the screen built from the
 * control's bitmaps, the registration and API rows, the players in creation order, the music
 * volume, stop requests and the latest Toast.
 */
package fr.obvilio.smartwatch2.confusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import watch.host.WatchHost;

/** Each job through the host stand-in, the receiver, the service and the control, as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {

  /**
   * Opaque ARGB colours that sample pixels must match: MENU and CHOICE are screen backgrounds, and
   * FART is the icon colour of the category at (150, 20).
   */
  private static final int MENU = 0xff1a237e;
  private static final int CHOICE = 0xff1b5e20;
  private static final int FART = 0xff8d6e63;

  /**
   * The usual start: a 220x176 display, REGISTER so the host gets its rows, then START, which
   * leaves the menu on screen.
   */
  private WatchHost started() throws Exception {
    WatchHost host = WatchHost.install(220, 176);
    host.send("REGISTER");
    host.send("START");
    return host;
  }

  /**
   * Three sample pixels tell screens apart: background at (10, 10), icon at (190, 155), and (126,
   * 78), which is black on these screens and white on NoLicense.
   */
  private static void assertScreen(WatchHost host, int background, int icon) {
    assertEquals(background, host.screen.getPixel(10, 10));
    assertEquals(icon, host.screen.getPixel(190, 155));
    assertEquals(Color.BLACK, host.screen.getPixel(126, 78));
  }

  /**
   * Players are kept in creation order, and a touch that only opens a category creates none.
   */
  private static ShadowMediaPlayer.State state(WatchHost host, int player) {
    return shadowOf(host.players.get(player)).getState();
  }

  @Test
  public void registrationReachesTheHostForItsWatchDisplay() throws Exception {
    WatchHost host = started();
    assertEquals("com.sonyericsson.extras.liveware.extension.confusioncontrol.key",
        host.registration.getAsString("extension_key"));
    assertEquals("Confusion", host.registration.getAsString("name"));
    assertEquals(ConfusionPreferenceActivity.class.getName(), host.registration.getAsString("configurationActivity"));
    assertEquals(1, host.apis.size());
    ContentValues api = host.apis.get(0);
    assertEquals(220, (int) api.getAsInteger("width"));
    // e and f are copied from the registration information's e() and f() by the service's register
    // step.
    assertEquals(1, (int) api.getAsInteger("e"));
    assertEquals(2, (int) api.getAsInteger("f"));
  }

  @Test
  public void startShowsMenuWithTheVolume() throws Exception {
    WatchHost host = started();
    assertScreen(host, MENU, MENU);
  }

  @Test
  public void eachRegionOpensItsCategoryAndTheGapNothing() throws Exception {
    WatchHost host = started();
    host.touch(100, 80);
    assertScreen(host, MENU, MENU);
    // Right column top to bottom, then left column bottom to top, each with the icon colour its
    // choice screen shows.
    int[][] regions = {{150, 20, FART}, {150, 80, 0xff00bcd4}, {150, 130, 0xffff9800},
        {10, 130, 0xffe91e63}, {10, 80, 0xfff44336}, {10, 20, 0xffffeb3b}};
    for (int[] region : regions) {
      host.touch(region[0], region[1]);
      assertScreen(host, CHOICE, region[2]);
      host.key(7);
      assertScreen(host, MENU, MENU);
    }
    assertEquals(0, host.stopRequests);
  }

  @Test
  public void aTouchPlaysItsSoundAndReleasesThePrevious() throws Exception {
    WatchHost host = started();
    host.touch(150, 20);
    host.touch(150, 20);
    assertEquals("fart1", host.playing());
    host.touch(10, 20);
    assertEquals("fart6", host.playing());
    // The earlier player is released (END), not only stopped, once the next sound starts.
    assertEquals(ShadowMediaPlayer.State.END, state(host, 0));
  }

  @Test
  public void persoPlaysThePickedUriAndAnUnsetSlotNothing() throws Exception {
    WatchHost host = started();
    host.pick(1, "content://media/internal/audio/media/7");
    // (10, 130) opens the category whose sounds are the perso slots, and there (150, 80) is slot
    // 2, never picked, so nothing plays.
    host.touch(10, 130);
    host.touch(150, 80);
    assertEquals("none", host.playing());
    host.touch(150, 20);
    assertEquals("content://media/internal/audio/media/7", host.playing());
  }

  @Test
  public void swipesMoveTheVolumeByThreeAndRedrawIt() throws Exception {
    WatchHost host = started();
    host.swipe(0);
    host.swipe(0);
    // Two swipes in direction 0 give 6 and one in direction 1 brings it to 3, so each swipe moves
    // the volume by 3.
    assertEquals(6, host.volume());
    // Whitening the screen first shows that a swipe redraws only the part over (126, 78), not the
    // background.
    host.screen.eraseColor(Color.WHITE);
    host.swipe(1);
    assertEquals(3, host.volume());
    assertEquals(Color.BLACK, host.screen.getPixel(126, 78));
    assertEquals(Color.WHITE, host.screen.getPixel(10, 10));
  }

  @Test
  public void backStopsTheSoundAndFromMenuAsksTheHostToStop() throws Exception {
    WatchHost host = started();
    host.touch(150, 20);
    host.touch(150, 20);
    host.key(8);
    assertScreen(host, CHOICE, FART);
    host.key(7);
    // Back stops the playing sound but does not release it.
    assertEquals(ShadowMediaPlayer.State.STOPPED, state(host, 0));
    assertScreen(host, MENU, MENU);
    assertEquals(0, host.stopRequests);
    host.key(7);
    assertEquals(1, host.stopRequests);
  }

  @Test
  public void theFourthRefusalShowsNoLicenseAndTellsTheUser() throws Exception {
    WatchHost host = started();
    // With the one in started(), three STARTs leave the menu and no Toast, and the fourth brings
    // NoLicense.
    host.send("START");
    host.send("START");
    assertScreen(host, MENU, MENU);
    assertEquals(null, ShadowToast.getTextOfLatestToast());
    host.send("START");
    assertEquals(Color.WHITE, host.screen.getPixel(126, 78));
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_checking_license),
        ShadowToast.getTextOfLatestToast());
    Bitmap noLicense = host.screen.copy(Bitmap.Config.ARGB_8888, false);
    host.touch(150, 20);
    assertTrue(noLicense.sameAs(host.screen));
    host.key(7);
    assertEquals(1, host.stopRequests);
  }

  @Test
  public void aLicenceErrorShowsNoLicenseAtOnce() throws Exception {
    WatchHost host = WatchHost.install(220, 176);
    ConfusionControl control = new ConfusionControl(WatchHost.NAME, RuntimeEnvironment.getApplication(), new Handler());
    assertScreen(host, MENU, MENU);
    // A single error answer shows NoLicense at once, with no count of refusals.
    new LicenseCallback(control).a(3);
    assertEquals(Color.WHITE, host.screen.getPixel(126, 78));
  }

  @Test
  public void pauseStopAndDestroyReleaseAndResumeRedraws() throws Exception {
    WatchHost host = started();
    host.touch(150, 20);
    String[] events = {"PAUSE", "STOP", "DESTROY"};
    for (int n = 0; n < events.length; n++) {
      // Each pass plays a new sound, so player n is the one this pass's event must release.
      host.touch(150, 20);
      // As on a phone, a call that a released player doesn't allow throws.
      shadowOf(host.players.get(n)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
      host.send(events[n]);
      assertEquals(ShadowMediaPlayer.State.END, state(host, n));
    }
    // Whitening the screen first shows that RESUME redraws all of it, and the choice opened before
    // DESTROY is still there.
    host.screen.eraseColor(Color.WHITE);
    host.send("RESUME");
    assertScreen(host, CHOICE, FART);
    host.key(7);
    assertScreen(host, MENU, MENU);
  }

  @Test
  public void aHostWithoutAWatchDisplayGetsNoControl() throws Exception {
    WatchHost host = WatchHost.install(128, 128);
    host.send("REGISTER");
    assertTrue(host.apis.isEmpty());
    assertThrows(IllegalArgumentException.class, () -> host.send("START"));
  }
}
