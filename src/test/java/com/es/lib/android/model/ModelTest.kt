/*
 * Checks small model types: a one-shot Event, the case-insensitive search filter, Authorization
 * headers built from Credentials, and ClientInfo's header map and its Parcel round trip.
 */
package com.es.lib.android.model

import android.os.Build
import android.os.Parcel
import com.es.lib.android.mvvm.Event
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun eventGivesItsDataOnce() {
        val got = mutableListOf<String>()
        val event = Event("x")
        event { got += it }
        // The second invoke runs nothing, because the data is handed out once and hasBeenHandled
        // then stays true.
        event { got += it }
        assertEquals(listOf("x"), got)
        assertTrue(event.hasBeenHandled)
        // An Event made without data never calls its block.
        Event<String>().invoke { got += it }
        assertEquals(listOf("x"), got)
    }

    private data class Item(override val searchValue: String) : ISearchItem

    @Test
    fun searchItemsFilterByTokenIgnoringCase() {
        val items = listOf(Item("Иванов Иван"), Item("Петрова Анна"))
        // The query is trimmed and matched regardless of case.
        assertEquals(listOf(items[0]), ISearchItem.filter(items, " ИВАН "))
        // A blank query keeps every item.
        assertEquals(items, ISearchItem.filter(items, " "))
        assertEquals(emptyList<Item>(), ISearchItem.filter(items, "Сидоров"))
    }

    @Test
    fun credentialsMakeAuthorizationHeaders() {
        // Two values give the Basic scheme with the pair encoded; a single value gives a Bearer
        // header.
        assertEquals("Basic aWQ6c2VjcmV0", Credentials("id", "secret").basic)
        assertEquals("Bearer token", Credentials("token").bearer)
    }

    @Test
    fun clientInfoDescribesTheApp() {
        val info = ClientInfo.create(RuntimeEnvironment.getApplication())
        assertEquals(mapOf("es-app-platform" to "android", "es-app-platform-version" to Build.VERSION.RELEASE,
            "es-app-version" to "1.0"), info.toMap())
        // setDataPosition(0) rewinds the parcel, so CREATOR reads from the start what
        // writeToParcel wrote.
        val parcel = Parcel.obtain().apply { info.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(info, ClientInfo.CREATOR.createFromParcel(parcel))
    }
}
