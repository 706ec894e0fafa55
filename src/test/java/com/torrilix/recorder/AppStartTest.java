package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher as a phone opens it, first and second launch. */
public class AppStartTest extends AppTestSupport {
    @Test
    public void firstLaunchLandsOnBootThenMain() throws Exception {
        String first = launch();
        String next = launch();
        System.out.println("first launch lands on " + first + ", the next on " + next);
        assertEquals(BootActivity.class.getName(), first);
        assertEquals(MainActivity.class.getName(), next);
    }

    private String launch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent intent = nextStarted(welcome);
        open(intent);
        return intent.getComponent().getClassName();
    }
}
