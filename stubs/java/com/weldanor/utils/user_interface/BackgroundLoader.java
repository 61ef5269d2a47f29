// Stand-in for the maker's UI library: runs a fragment's loading task off the main thread and
// hands its result back on the main thread.
package com.weldanor.utils.user_interface;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.function.Consumer;

public final class BackgroundLoader {

    private BackgroundLoader() {
    }

    @FunctionalInterface
    public interface BackgroungTask {
        Object doInBackground(FragmentActivity activity, BaseFragment fragment);
    }

    public static void load(FragmentActivity activity, BaseFragment fragment, BackgroungTask task, Consumer<Object> onFinished) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            Object result = task.doInBackground(activity, fragment);
            mainHandler.post(() -> onFinished.accept(result));
        }, "BackgroundLoader");
        thread.setDaemon(true);
        thread.start();
    }
}
