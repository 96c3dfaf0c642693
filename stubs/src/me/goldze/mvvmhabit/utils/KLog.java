// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: logging is the
// app's own renamed copy, com.calvivik.lib.utils.KLog.
package me.goldze.mvvmhabit.utils;

public class KLog extends com.calvivik.lib.utils.KLog {
}
