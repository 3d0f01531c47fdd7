/*
 * Persists the onboarding flag, the person and the city in the private OnlineVisit preferences
 * file. Objects are stored and read through the save and get methods of AuthSharedPrefs, with Gson
 * type tokens giving their types.
 */
package com.es.ovisit.base

import android.content.Context
import android.content.SharedPreferences
import com.es.lib.android.base.AuthSharedPrefs
import com.es.lib.android.model.ClientInfo
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOPerson
import com.google.gson.reflect.TypeToken
import java.util.TimeZone

class SharedPrefs(context: Context): AuthSharedPrefs() {
    override val prefs: SharedPreferences = context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE)
    val clientInfo = ClientInfo.create(context)

    fun isShowOnboarding(): Boolean = prefs.getBoolean(ONBOARDING_IS_SHOW, false)
    fun setShowOnboarding(value: Boolean) = prefs.edit().putBoolean(ONBOARDING_IS_SHOW, value).apply()

    var person: DTOPerson?
        get() = get(PERSON, object: TypeToken<DTOPerson>() {}) as DTOPerson?
        set(value) {
            save(PERSON, value)
            // Writing a person also overwrites the stored city with that person's city, so
            // assigning null sets the city to null as well.
            city = value?.city
        }
    var city: DTOCity?
        get() = get(CITY, object: TypeToken<DTOCity>() {}) as DTOCity?
        set(value) {
            save(CITY, value)
        }
    /**
     * Derived on each read from the stored city, so it is null whenever no city is saved.
     */
    val timeZone: TimeZone? get() = city?.getTimeZone()

    companion object {
        const val NAME_PREF = "OnlineVisit"
        const val ONBOARDING_IS_SHOW = "ONBOARDING_IS_SHOW"

        const val PERSON = "PERSON"
        const val CITY = "CITY"
    }
}
