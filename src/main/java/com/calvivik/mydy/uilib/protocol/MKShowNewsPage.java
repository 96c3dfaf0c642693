package com.calvivik.mydy.uilib.protocol;

/**
 * News H5 page (CommonPageFactory.loadNewsH5): the generic page with its title, without sharing.
 */
public class MKShowNewsPage extends MKWebPage {
}
