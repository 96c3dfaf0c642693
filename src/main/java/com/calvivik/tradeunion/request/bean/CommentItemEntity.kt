package com.calvivik.tradeunion.request.bean

/**
 * An article comment kept by the news page (its list is declared but not yet filled).
 */
class CommentItemEntity
