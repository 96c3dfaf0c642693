// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: the context
// holder is the app's own renamed copy, com.calvivik.lib.utils.Utils.
package me.goldze.mvvmhabit.utils;

public class Utils extends com.calvivik.lib.utils.Utils {
}
