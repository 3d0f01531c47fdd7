/*
 * Declares an empty class with no fields or methods.
 */
package com.es.ovisit.api.dto

class `DTOConsultation$$ExternalSyntheticBackport0` {
}
