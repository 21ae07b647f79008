/*
 * Process-wide logging facade. getInstance lazily creates an AndroidLogger at Log.DEBUG under a
 * shared lock, unless setInstance installed another implementation first, and callers then log
 * through the abstract per-level methods. AndroidLogger forwards a call to android.util.Log only
 * when its configured level is at or below that call's priority. truncateTag separately caps tag
 * strings at maxTagLength characters.
 */
package unnamed;

import android.util.Log;

public abstract class Logger2 {
    /**
     * Writes and the lazy read in getInstance both hold lock, and volatile makes a direct read of
     * the field see the latest assignment.
     */
    public static volatile Logger2 instance;
    public static final int maxTagLength = 20;

    public static final Object lock = new Object();

    /**
     * The level is not kept here; AndroidLogger stores its own copy.
     */
    public Logger2(int level) {
    }

    public static Logger2 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                // This default applies only until setInstance runs; after that, getInstance
                // returns whatever was installed.
                instance = new AndroidLogger(Log.DEBUG);
            }
            return instance;
        }
    }

    public static void setInstance(Logger2 instance) {
        synchronized (lock) {
            Logger2.instance = instance;
        }
    }

    public abstract void debug(String tag, String message);

    public abstract void debugWithThrowable(String tag, String message, Throwable throwable);

    public abstract void verbose(String tag, String message);

    public abstract void info(String tag, String message);

    public abstract void infoWithThrowable(String tag, String message, Throwable throwable);

    public abstract void error(String tag, String message);

    public abstract void errorWithThrowable(String tag, String message, Throwable throwable);

    public abstract void warning(String tag, String message);

    public abstract void warningWithThrowable(String tag, String message, Throwable throwable);

    /**
     * A logger implementation that writes the details to Android's log output.
     */
    public static class AndroidLogger extends Logger2 {

        public final int level;

        public AndroidLogger(int level) {
            super(level);
            this.level = level;
        }

        @Override
        public void debug(String tag, String message) {
            // Android priorities rise from VERBOSE through DEBUG, INFO and WARN to ERROR. A logger
            // built with Log.INFO fails this check, so debug output is dropped while info, warning
            // and error pass.
            if (level <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public void debugWithThrowable(String tag, String message, Throwable throwable) {
            if (level <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public void verbose(String tag, String message) {
            if (level <= Log.VERBOSE) {
                Log.v(tag, message);
            }
        }

        @Override
        public void info(String tag, String message) {
            if (level <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public void infoWithThrowable(String tag, String message, Throwable throwable) {
            if (level <= Log.INFO) {
                Log.i(tag, message, throwable);
            }
        }

        @Override
        public void error(String tag, String message) {
            // Errors pass for every level up to Log.ERROR, so only a level above ERROR silences
            // them.
            if (level <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public void errorWithThrowable(String tag, String message, Throwable throwable) {
            if (level <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public void warning(String tag, String message) {
            if (level <= Log.WARN) {
                Log.w(tag, message);
            }
        }

        @Override
        public void warningWithThrowable(String tag, String message, Throwable throwable) {
            if (level <= Log.WARN) {
                Log.w(tag, message, throwable);
            }
        }
    }

    // Builds a log tag from at most maxTagLength characters of the given tag.
    public static String truncateTag(String tag) {
        int tagLength = tag.length();
        // Capacity 23 is only a sizing hint; the result is never longer than maxTagLength.
        StringBuilder stringBuilder = new StringBuilder(23);
        stringBuilder.append("");
        // Example: a 25-character tag keeps its first 20 characters, and a 20-character tag takes
        // this branch and is returned whole. A null tag fails earlier at tag.length().
        if (tagLength >= maxTagLength) {
            tagLength = maxTagLength;
            stringBuilder.append(tag.substring(0, tagLength));
        } else {
            stringBuilder.append(tag);
        }
        return stringBuilder.toString();
    }
}
