package com.weldanor.interakcje;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.weldanor.interakcje.activities.MainActivity;
import com.weldanor.interakcje.db.DB;
import com.weldanor.utils.user_interface.NavigateActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a fresh database per test, the main screen, and waiting. */
public final class TestApp {

    private TestApp() {
    }

    /** Forgets the database built by an earlier test, whose connection Robolectric has closed. */
    public static void resetDb() throws ReflectiveOperationException {
        Field instance = DB.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static MainActivity startMain() throws ReflectiveOperationException {
        resetDb();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The fragment the main screen's content area shows. */
    public static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(NavigateActivity.CONTENT_ID);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work included), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            Thread.sleep(10);
            idle();
        }
    }
}
