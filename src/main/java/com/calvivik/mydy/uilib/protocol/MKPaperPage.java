package com.calvivik.mydy.uilib.protocol;

/**
 * E-paper H5 page (CommonPageFactory.loadPaperH5): the generic page with its title, without
 * sharing; the shared settings fit the paper to the screen and allow pinch zoom.
 */
public class MKPaperPage extends MKWebPage {
}
