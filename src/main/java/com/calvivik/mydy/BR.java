/*
 * Data-binding variable ids; DataBinderMapperImpl maps them back to names.
 */
package com.calvivik.mydy;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
