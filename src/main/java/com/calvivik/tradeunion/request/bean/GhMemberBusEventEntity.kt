package com.calvivik.tradeunion.request.bean

/**
 * Bus event: a request answered code 10006 (the user is not a trade-union member).
 */
class GhMemberBusEventEntity
