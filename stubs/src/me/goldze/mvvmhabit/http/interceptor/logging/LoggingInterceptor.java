// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: the HTTP
// logging interceptor; the work is done by the app's own copy in com.calvivik.lib.
package me.goldze.mvvmhabit.http.interceptor.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final com.calvivik.lib.http.interceptor.logging.LoggingInterceptor delegate;

    private LoggingInterceptor(com.calvivik.lib.http.interceptor.logging.LoggingInterceptor delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }

    public static class Builder {
        private final com.calvivik.lib.http.interceptor.logging.LoggingInterceptor.Builder builder =
                new com.calvivik.lib.http.interceptor.logging.LoggingInterceptor.Builder();

        public Builder loggable(boolean isDebug) {
            builder.loggable(isDebug);
            return this;
        }

        public Builder setLevel(Level level) {
            // Maps the level by constant name to the app's copy, so a name that copy lacks makes
            // valueOf throw IllegalArgumentException; the library keeps the level itself.
            builder.setLevel(com.calvivik.lib.http.interceptor.logging.Level.valueOf(level.name()));
            return this;
        }

        public Builder log(int type) {
            builder.log(type);
            return this;
        }

        public Builder request(String tag) {
            builder.request(tag);
            return this;
        }

        public Builder response(String tag) {
            builder.response(tag);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(builder.build());
        }
    }
}
