/*
 * Calls ServerRepository directly against the stub and inspects both sides. It covers the client
 * headers added to each request, errors surfacing as HttpException, the refresh of an expired
 * token followed by a retry, and list, update and upload round trips.
 */
package com.es.ovisit.api

import com.es.lib.android.dto.DTOAuthToken
import com.es.ovisit.AppTestSupport
import com.es.ovisit.Const
import com.es.ovisit.stub.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ServerRepositoryTest : AppTestSupport() {

    @Test
    fun signInSendsClientHeadersAndTheBearerToken() {
        signIn()

        // These are the headers of signIn's last request, the person call, so they carry the token
        // just stored.
        val headers = stub.lastHeaders()
        assertEquals("android", headers["es-app-platform"])
        assertEquals("Bearer ${prefs.token!!.access_token}", headers["Authorization"])
        assertEquals("Иванов", prefs.person!!.lastName)
    }

    @Test
    fun wrongPasswordIsRefusedWithBadCredentials() {
        // blockingGet rethrows the request's failure; runCatching captures it so its code and
        // error body can be read.
        val error = runCatching {
            server.login(Const.API_CREDENTIALS.basic, "user", "wrong").blockingGet()
        }.exceptionOrNull() as HttpException

        assertEquals(400, error.code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("Bad credentials"))
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        // tokenLifetimeMillis is shared stub state. 1 ms makes the issued token expire at once,
        // and finally restores an hour (3 600 000 ms) even if login fails, so later tests get
        // long-lived tokens.
        StubServer.tokenLifetimeMillis = 1
        val expired = try {
            server.login(Const.API_CREDENTIALS.basic, "user", "password").blockingGet()!!
        } finally {
            StubServer.tokenLifetimeMillis = 3_600_000L
        }
        prefs.token = expired
        // The sleep makes certain the 1 ms lifetime has passed before the request.
        Thread.sleep(5)

        // The stub answers the expired token with 401. The repository then refreshes, stores the
        // new token in prefs and resends, so the caller sees only the person.
        val person = server.person().blockingGet()!!.data

        assertEquals("Иванов", person.lastName)
        assertNotEquals(expired.access_token, prefs.token!!.access_token)
    }

    @Test
    fun failedRefreshLetsThe401Through() {
        signIn()
        // With both tokens unknown to the stub the refresh is refused too, and the first 401
        // reaches the caller.
        prefs.token = prefs.token!!.copy(access_token = "unknown", refresh_token = "unknown")

        val error = runCatching { server.person().blockingGet() }.exceptionOrNull() as HttpException

        assertEquals(401, error.code())
    }

    @Test
    fun listPatchAndUpload() {
        signIn()
        val cities = server.cities().blockingGet()!!.data
        // Any city but the current one, so the patch visibly changes something; the current city
        // may be null.
        val other = cities.first { it.id != prefs.person!!.city?.id }

        val patched = server.patchPerson(prefs.person!!.copy(city = other)).blockingGet()!!.data
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "note.txt", "hello".toByteArray().toRequestBody("text/plain".toMediaType()))
            .build()
        server.sendFile(body).blockingGet()

        assertEquals(other.id, patched.city?.id)
        // Only the name's start is compared, as the stored document may carry a longer name than
        // the upload.
        assertTrue(server.getDocuments().blockingGet()!!.data.flatMap { it.items }.any { it.fileName.startsWith("note") })
    }
}
