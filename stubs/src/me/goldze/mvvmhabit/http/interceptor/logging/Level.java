// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: log levels of
// the logging interceptor, mapped by name onto com.calvivik.lib's copy.
package me.goldze.mvvmhabit.http.interceptor.logging;

/**
 * The library also has NONE, HEADERS and BODY.
 */
public enum Level {
    BASIC
}
