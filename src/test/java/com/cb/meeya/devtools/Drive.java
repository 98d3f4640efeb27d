package com.cb.meeya.devtools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app at its launcher under Robolectric, with the stand-in server, and lets a person
 * drive it from standard input. Not a test (surefire's includes do not match it): the README's
 * start command runs it.
 */
public final class Drive {
  private Drive() {}

  public static void main(String[] args) {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    Result result = new JUnitCore().run(DriveSession.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
