/*
 * Forwards every call unchanged to the injected RetrofitServerApi, so callers depend on this
 * single class rather than on the Retrofit interface. It holds no state, adds no caching or error
 * handling, and returns whatever type each API method returns. Failures therefore reach the caller
 * untouched. Only getDoctor reorders its arguments on the way through.
 */
package com.es.ovisit.api.server

import com.es.ovisit.api.RetrofitServerApi
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.api.dto.DTOSendMessage
import okhttp3.MultipartBody

class ServerRepository(private val api: RetrofitServerApi) {

    fun login(authorization: String, email: String, password: String) =
        api.login(authorization, email, password)

    fun esia() =
        api.esia()

    fun tags() =
        api.tags()

    fun specialities() =
        api.specialities()

    fun services() =
        api.services()

    fun payTypes() =
        api.payTypes()

    fun clinics() =
        api.clinics()

    fun cities() =
        api.cities()

    /**
     * The nullable city and arrays of nullable ids are passed straight to the API with no
     * filtering, so any null entries or empty arrays reach the request as given.
     */
    fun getAllDoctor(
        city: Int?,
        clinics: Array<Int?>,
        payType: Array<Int?>,
        service: Array<Int?>,
        speciality: Array<Int?>,
        tag: Array<Int?>,
        doctorName: String?
    ) =
        api.getAllDoctor(city, clinics, payType, service, speciality, tag, doctorName)

    /**
     * The parameter order here is city then doctor, but the API takes doctor then city. Callers
     * must use this order, not the API's.
     */
    fun getDoctor(idCity: Int?, idDoctor: Long) =
        api.getDoctor(idDoctor, idCity)

    fun interfaceSettings() =
        api.interfaceSettings()

    fun requestDoctorConsultation(idDoctor: Long) =
        api.requestDoctorConsultation(idDoctor)

    fun getSchedule(idConsultation: Long, city: Int?) =
        api.getSchedule(idConsultation, city)

    fun getConsultation(idConsultation: Int) =
        api.getConsultation(idConsultation)

    fun bookingConsultation(idConsultation: Long) =
        api.bookingConsultation(idConsultation)

    fun confirmTerms(idConsultation: Long) =
        api.confirmTerms(idConsultation)

    fun getSoonConsultation() =
        api.getSoonConsultation()

    fun getHistoryConsultation() =
        api.getHistoryConsultation()

    fun conversation(idConsultation: Long) =
        api.conversation(idConsultation)

    fun getDocuments() =
        api.getDocuments()

    fun sendMessage(idConsultation: Long, message: DTOSendMessage) =
        api.sendMessage(idConsultation, message)

    fun sendFileConsultation(idConsultation: Long, file: MultipartBody) =
        api.sendFileConsultation(idConsultation, file)

    fun sendMyFileConsultation(idConsultation: Long, fileIdList: List<Long>) =
        api.sendMyFileConsultation(idConsultation, fileIdList)

    fun sendFile(file: MultipartBody) =
        api.sendFile(file)

    fun person() =
        api.person()

    fun patchPerson(person: DTOPerson) =
        api.patchPerson(person)

    fun trueConf() =
        api.trueConf()
}
