/*
 * The program's start: does the watch host's part for the extension and no more. It registers the
 * extension, starts its control, then sends the events typed in the "watch" property, separated by ";":
 * tap X Y, swipe D, key K, pick SLOT URI, or register, start, resume, pause, stop, destroy. After each
 * event it saves the watch screen under target/watch/ and prints one line of what the host sees.
 *   mvn -q test -Dtest=WatchExample -Dwatch="tap 150 20; tap 150 20; swipe 0; key 7; key 7"
 */
package watch.host;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchExample {

  @Test
  public void run() throws Exception {
    WatchHost host = WatchHost.install(220, 176);
    host.send("REGISTER");
    host.send("START");
    new File("target/watch").mkdirs();
    int n = 0;
    for (String event : System.getProperty("watch", "tap 150 20; tap 150 20; swipe 0; key 7; key 7").split(";")) {
      String[] word = event.trim().split("\\s+");
      switch (word[0]) {
        case "tap":
          host.touch(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
          break;
        case "swipe":
          host.swipe(Integer.parseInt(word[1]));
          break;
        case "key":
          host.key(Integer.parseInt(word[1]));
          break;
        case "pick":
          host.pick(Integer.parseInt(word[1]), word[2]);
          break;
        default:
          host.send(word[0].toUpperCase());
      }
      String png = "target/watch/" + (++n) + ".png";
      host.save(png);
      System.out.println(event.trim() + " | screen " + png + " | playing " + host.playing() + " | volume "
          + host.volume() + " | stop asked " + (host.stopRequests > 0) + " | toast "
          + ShadowToast.getTextOfLatestToast());
    }
  }
}
