// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: its crash
// handler configuration. When enabled, an uncaught exception opens the configured error activity
// (with the stack trace when showErrorDetails) and then goes on to the previous handler.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import me.goldze.mvvmhabit.utils.Utils;

public class CaocConfig {
    public static final String EXTRA_STACK_TRACE = "me.goldze.mvvmhabit.crash.EXTRA_STACK_TRACE";

    private boolean enabled = true;
    private boolean showErrorDetails = true;
    /**
     * showRestartButton, trackActivities and errorDrawable are stored but never read in this stub,
     * unlike the library.
     */
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable;
    private Class<? extends Activity> errorActivityClass;
    private Class<? extends Activity> restartActivityClass;
    private static long lastCrashAt;

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean show) {
            config.showErrorDetails = show;
            return this;
        }

        public Builder showRestartButton(boolean show) {
            config.showRestartButton = show;
            return this;
        }

        public Builder trackActivities(boolean track) {
            config.trackActivities = track;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int ms) {
            config.minTimeBetweenCrashesMs = ms;
            return this;
        }

        public Builder errorDrawable(Integer drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> cls) {
            config.restartActivityClass = cls;
            return this;
        }

        public Builder errorActivity(Class<? extends Activity> cls) {
            config.errorActivityClass = cls;
            return this;
        }

        public void apply() {
            config.install();
        }
    }

    private void install() {
        if (!enabled) {
            return;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            long now = SystemClock.elapsedRealtime();
            boolean tooSoon = lastCrashAt != 0 && now - lastCrashAt < minTimeBetweenCrashesMs;
            lastCrashAt = now;
            // With no error activity this stub opens the restart activity, or nothing; the library
            // falls back to its own default error activity.
            Class<? extends Activity> target = errorActivityClass != null ? errorActivityClass : restartActivityClass;
            if (!tooSoon && target != null) {
                try {
                    Context context = Utils.getContext();
                    Intent intent = new Intent(context, target);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    if (showErrorDetails) {
                        intent.putExtra(EXTRA_STACK_TRACE, Log.getStackTraceString(throwable));
                    }
                    context.startActivity(intent);
                } catch (RuntimeException e) {
                    Log.e("CaocConfig", "could not open the error activity", e);
                }
            }
            // The library ends the process after opening the error activity instead of handing the
            // crash on here.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
