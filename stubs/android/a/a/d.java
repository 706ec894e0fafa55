/*
 * Stand-in for the update SDK's async sender (obfuscated as a.a.d), which can't be had here:
 * the callback's work runs off the main thread and its result is handed back on the main thread.
 */
package a.a;

import android.os.Handler;
import android.os.Looper;

public class d {
    public static abstract class a_2 {
        /** The work, off the main thread. */
        public abstract Object a(e request);

        /** The work's result, on the main thread. */
        public abstract void b(Object result);
    }

    public void sendAsync(final e request, final a_2 callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object result = callback.a(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.b(result);
                    }
                });
            }
        }).start();
    }
}
