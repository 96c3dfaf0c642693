package com.calvivik.tradeunion.request.bean

import android.content.Context

/**
 * Bus event: the server rejected the user token (codes 20001-20004); the app answers with its login screen.
 */
class UserTokenEventEntity(val context: Context?)
