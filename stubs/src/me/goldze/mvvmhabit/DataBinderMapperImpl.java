// Stand-in for MVVMHabit (me.goldze.mvvmhabit), which Maven Central does not serve: the library's
// data-binding mapper. The app's com.calvivik.lib is a renamed copy of the library, so this is its mapper.
package me.goldze.mvvmhabit;

public class DataBinderMapperImpl extends com.calvivik.lib.DataBinderMapperImpl {
}
