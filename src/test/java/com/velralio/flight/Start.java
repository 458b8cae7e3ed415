package com.velralio.flight;

import android.app.Activity;
import android.content.Intent;

import com.velralio.flight.activity.FlightsSearchActivity;

import org.junit.Test;

import java.io.File;

/**
 * The start: Robolectric (the host) opens the Application com.velralio.flight.base.Globals from the manifest and the
 * launcher FlightsSearchActivity against the server stand-in, saves target/start.png and prints the screen's texts.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends ScreenTest {
    @Test
    public void start() throws Exception {
        Activity activity = open(FlightsSearchActivity.class, new Intent());
        File shot = screenshot(activity, "start");
        System.out.println("Server stand-in: http://127.0.0.1:" + server.port() + "/");
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        System.out.println("Screen: " + text(activity));
    }
}
