/*
 * Callback that receives a new snap position and the previous one, which may be null.
 */
package com.es.ovisit.ui.onboarding

interface IOnSnapPositionChangeListener {

    fun onSnapPositionChange(position: Int, oldPosition: Int?)
}
