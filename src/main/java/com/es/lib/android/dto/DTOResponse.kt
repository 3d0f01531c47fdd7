/*
 * Open generic wrapper holding one payload in data, so subclasses may extend it.
 */
package com.es.lib.android.dto

open class DTOResponse<T>(val data : T)
