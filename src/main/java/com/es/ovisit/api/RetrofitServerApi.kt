/*
 * Declares the backend HTTP endpoints as a Retrofit interface and builds the client that
 * implements them. Callers get an instance through create, which sets up an OkHttp client with the
 * SharedPrefs-backed interceptor and authenticator, a lenient Gson converter and an RxJava 3 call
 * adapter. Each endpoint except refreshToken returns a Maybe that sends its request only when
 * subscribed. refreshToken returns a plain Call, which the caller executes or enqueues itself.
 * Most responses are wrapped in DTOResponse.
 */
package com.es.ovisit.api

import com.es.lib.android.dto.DTOAuthToken
import com.es.lib.android.dto.DTOResponse
import com.es.ovisit.Const
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.api.dto.DTOClinic
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.api.dto.DTODialogConsultation
import com.es.ovisit.api.dto.DTODocumentsByMonth
import com.es.ovisit.api.dto.DTOInterfaceSettings
import com.es.ovisit.api.dto.DTOLink
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.api.dto.DTOScheduleMonth
import com.es.ovisit.api.dto.DTOSendMessage
import com.es.ovisit.api.dto.DTOService
import com.es.ovisit.api.dto.DTOSpeciality
import com.es.ovisit.api.dto.DTOTag
import com.es.ovisit.api.dto.DTOTypePayment
import com.es.ovisit.api.interceptor.ClientInterceptor
import com.es.ovisit.api.interceptor.TokenAuthenticator
import com.es.ovisit.base.SharedPrefs
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Maybe
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

interface RetrofitServerApi {
    /**
     * Sends username and password as form fields, while grant_type is fixed in the URL query; the
     * caller supplies the complete Authorization header value.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=password")
    fun login(
        @Header("Authorization") basic: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Maybe<DTOAuthToken>

    /**
     * Returns a Retrofit Call rather than a Maybe, so no request is made until the caller executes
     * or enqueues it; the refresh token travels as a form field.
     */
    @FormUrlEncoded
    @POST("oauth/token?grant_type=refresh_token")
    fun refreshToken(
        @Header("Authorization") basic: String,
        @Field("refresh_token") token: String
    ): Call<DTOAuthToken>

    @POST("esia")
    fun esia(): Maybe<DTOResponse<DTOLink>>

    @GET("auth/person")
    fun person(): Maybe<DTOResponse<DTOPerson>>

    @POST("consultation/{id}/booking")
    fun bookingConsultation(@Path("id") idConsultation: Long): Maybe<DTOResponse<DTOLink>>

    @GET("reference/city")
    fun cities(): Maybe<DTOResponse<List<DTOCity>>>

    @GET("reference/clinic")
    fun clinics(): Maybe<DTOResponse<List<DTOClinic>>>

    @PUT("consultation/{id}/terms-confirmed")
    fun confirmTerms(@Path("id") idConsultation: Long): Maybe<DTOResponse<DTOConsultation>>

    @GET("consultation/{id}/conversation")
    fun conversation(@Path("id") idConsultation: Long): Maybe<DTOResponse<DTODialogConsultation>>

    /**
     * Retrofit leaves any null argument out of the query string and turns each non-null array
     * element into a repeated parameter, so clinics = [2, 5] with city = null yields
     * clinic=2&clinic=5 and no city filter.
     */
    @GET("doctor")
    fun getAllDoctor(
        @Query("city") city: Int?,
        @Query("clinic") clinics: Array<Int?>?,
        @Query("payType") payType: Array<Int?>?,
        @Query("service") service: Array<Int?>?,
        @Query("speciality") speciality: Array<Int?>?,
        @Query("tag") tag: Array<Int?>?,
        @Query("doctorName") doctorName: String?
    ): Maybe<DTOResponse<List<DTOPerson>>>

    @GET("reference/speciality")
    fun specialities(): Maybe<DTOResponse<List<DTOSpeciality>>>

    @GET("reference/service")
    fun services(): Maybe<DTOResponse<List<DTOService>>>

    @GET("reference/tag")
    fun tags(): Maybe<DTOResponse<List<DTOTag>>>

    @GET("consultation/{id}")
    fun getConsultation(@Path("id") idConsultation: Int): Maybe<DTOResponse<DTOConsultation>>

    @GET("doctor/{id}")
    fun getDoctor(
        @Path("id") idDoctor: Long,
        @Query("city") idCity: Int?
    ): Maybe<DTOResponse<DTOPerson>>

    @GET("reference/payType")
    fun payTypes(): Maybe<DTOResponse<List<DTOTypePayment>>>

    /**
     * idConsultation is always sent; city is omitted from the URL when null.
     */
    @GET("consultation/schedule")
    fun getSchedule(
        @Query("idConsultation") idConsultation: Long,
        @Query("city") city: Int?
    ): Maybe<DTOResponse<List<DTOScheduleMonth>>>

    /**
     * The response body is not mapped to a DTO; Gson parses it into a generic value typed as Any.
     */
    @POST("doctor/{id}/consultation-request")
    fun requestDoctorConsultation(@Path("id") idDoctor: Long): Maybe<Any>

    @GET("reference/interface-settings")
    fun interfaceSettings(): Maybe<DTOResponse<DTOInterfaceSettings>>

    /**
     * Because Gson is built with serializeNulls, every null property of person goes out as an
     * explicit JSON null instead of being omitted.
     */
    @PATCH("auth/person")
    fun patchPerson(@Body person: DTOPerson): Maybe<DTOResponse<DTOPerson>>

    /**
     * The type filter is part of the fixed path string, and the endpoint below uses the same path
     * with ACTIVE.
     */
    @GET("consultation?type=HISTORY")
    fun getHistoryConsultation(): Maybe<DTOResponse<List<DTOConsultation>>>

    @GET("consultation?type=ACTIVE")
    fun getSoonConsultation(): Maybe<DTOResponse<List<DTOConsultation>>>

    @POST("external/true-conf")
    fun trueConf(): Maybe<DTOResponse<DTOLink>>

    @POST("consultation/{id}/conversation/message")
    fun sendMessage(
        @Path("id") idConsultation: Long,
        @Body message: DTOSendMessage
    ): Maybe<Any>


    /**
     * The caller builds the complete MultipartBody, including its parts and boundary, and Retrofit
     * sends it unchanged.
     */
    @POST("consultation/{id}/conversation/document")
    fun sendFileConsultation(
        @Path("id") idConsultation: Long,
        @Body file: MultipartBody
    ): Maybe<Any>

    /**
     * Sends no file data, only a JSON array of document ids, for example [12, 40].
     */
    @POST("consultation/{id}/conversation/documents")
    fun sendMyFileConsultation(
        @Path("id") idConsultation: Long,
        @Body fileIdList: List<Long>
    ): Maybe<Any>


    @GET("document")
    fun getDocuments(): Maybe<DTOResponse<List<DTODocumentsByMonth>>>

    @POST("document")
    fun sendFile(@Body file: MultipartBody): Maybe<Any>

    companion object {
        // Applied as the read timeout in minutes, while TIMEOUT_CONNECT is applied in seconds.
        private const val TIMEOUT_RW: Long = 1
        private const val TIMEOUT_CONNECT: Long = 10


        fun create(sharedPrefs: SharedPrefs): RetrofitServerApi {
            // At level NONE this interceptor logs nothing, and raising the level turns on request
            // and response logging.
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            // OkHttp calls the authenticator only after a 401 response, while ClientInterceptor
            // sees every request; application interceptors run in the order they are added, so
            // logging sees each request after ClientInterceptor has handled it.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_RW, TimeUnit.MINUTES)
                .authenticator(TokenAuthenticator(sharedPrefs))
                .addInterceptor(ClientInterceptor(sharedPrefs))
                .addInterceptor(logging)
                .build()

            // Lenient parsing accepts slightly malformed JSON from the server, and serializeNulls
            // affects outgoing request bodies.
            val gson = GsonBuilder().setLenient().serializeNulls().create()
            // Endpoint paths have no leading slash, so they resolve relative to Const.baseApiUrl;
            // Retrofit rejects a base URL whose path does not end in a slash.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .baseUrl(Const.baseApiUrl)
                .client(okHttpClient)
                .build()
            // The returned object is a runtime proxy, and each method call builds its request from
            // the annotations above.
            return retrofit.create(RetrofitServerApi::class.java)
        }


    }
}
