/*
 * Holds one lazily created Repository, built under a lock on the class with a second null check so
 * that concurrent first callers share it.
 */
package com.calvivik.tradeunion.request

import com.calvivik.lib.base.BaseModel

class Repository private constructor() : BaseModel() {

    companion object {
        var INSTANCE: Repository? = null

        fun getInstance(): Repository {
            if (INSTANCE == null) {
                synchronized(Repository::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Repository()
                    }
                }
            }
            return INSTANCE!!
        }
    }

}
