/*
 * Builds the merged mapper by adding the mydy module's mapper at construction, so every later
 * binding lookup runs through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates; the data-binding compiler writes it in a
 * Gradle build. It merges the app module's mapper, which lists its library modules in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calvivik.mydy.DataBinderMapperImpl());
  }
}
