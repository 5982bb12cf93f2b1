/*
 * Plain JUnit tests, with no Robolectric runner, of two classes from the util.d and util.e
 * packages.
 */
package fr.obvilio.smartwatch2.confusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sonyericsson.extras.liveware.extension.util.d.a;
import com.sonyericsson.extras.liveware.extension.util.d.c;
import java.lang.reflect.Field;
import org.junit.Test;

/** The first commit's own library pieces. */
public class LibraryPiecesTest {

  @Test
  public void idJoinsKeyAndTitleWithADot() throws Exception {
    // id is private, so the test reads it by reflection, and setAccessible must come before get.
    Field id = a.class.getDeclaredField("id");
    id.setAccessible(true);
    assertEquals("k.t", id.get(new a(null, "k", 0, new c("t", true, 0), true, "name", 220, 176, 16)));
  }

  @Test
  public void clearsItsFlag() {
    // The empty braces make an anonymous subclass, so the test can build one directly.
    com.sonyericsson.extras.liveware.extension.util.e.a flag = new com.sonyericsson.extras.liveware.extension.util.e.a() {};
    flag.a = true;
    flag.a();
    assertFalse(flag.a);
  }
}
