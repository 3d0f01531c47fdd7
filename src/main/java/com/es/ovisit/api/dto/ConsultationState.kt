/*
 * Enumerates the fixed set of consultation states the app recognises.
 */
package com.es.ovisit.api.dto

enum class ConsultationState {
    NEW, PAYMENT_AWAITING, RESERVED, PROCESS, WAIT_ENDING, ENDED, CANCELLED, EXPIRED
}
