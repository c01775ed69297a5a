/*
 * Holds one JUnit test with no assertions, so it fails only if launching or reading the screen
 * throws, and its printed output is the only result.
 */
package me.wcy.music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher intent does, and prints the texts that
 * its screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.print(Screen.texts(Screen.launch().getWindow().getDecorView()));
    }
}
