package net.fabricmc.loader.standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in loader for a JUnit session, so tests load through it and run on mixed-in classes. */
public final class TestSessionListener implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(StandInLoader.boot());
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in loader did not boot", e);
        }
    }
}
