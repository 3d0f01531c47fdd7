/*
 * Pairs a data list with a DTOPager of the same element type.
 */
package com.es.lib.android.dto

data class DTOPagerResponse<T>(
    val data : List<T>,
    val pager : DTOPager<T>
)
