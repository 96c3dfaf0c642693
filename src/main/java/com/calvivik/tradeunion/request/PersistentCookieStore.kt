/*
 * Keeps OkHttp cookies as their string forms, one preferences set per host. Saving replaces
 * cookies of the same name, and loading discards expired or unparsable entries. Both methods lock
 * on the store, so a save's read, merge and write cannot interleave with another call.
 */
package com.calvivik.tradeunion.request

import android.content.Context
import com.calvivik.lib.http.cookie.store.CookieStore
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Cookies kept per host in shared preferences, so a session survives a restart; expired ones are
 * dropped when read.
 */
class PersistentCookieStore(context: Context) : CookieStore {
    private val sp = context.getSharedPreferences("tradeunion_cookies", Context.MODE_PRIVATE)

    @Synchronized
    override fun saveCookie(url: HttpUrl, cookies: List<Cookie>) {
        // Stored a=1,b=2 plus incoming b=3 gives a=1,b=3. Matching is by name only. Going through
        // loadCookie also prunes expired cookies at save time.
        val kept = loadCookie(url).filter { old -> cookies.none { it.name() == old.name() } } + cookies
        sp.edit().putStringSet(url.host(), kept.map { it.toString() }.toSet()).apply()
    }

    @Synchronized
    override fun loadCookie(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return (sp.getStringSet(url.host(), null) ?: emptySet())
            .mapNotNull { Cookie.parse(url, it) }
            .filter { it.expiresAt() > now }
    }
}
