/*
 * Holds one page of values plus paging counters and page numbers.
 */
package com.es.lib.android.dto

data class DTOPager<T>(
    val page : Int,
    val total : Int,
    val pageSize : Int,
    val numberOfPages : Int,
    val pages : List<Int>,
    val values : List<T>
)
