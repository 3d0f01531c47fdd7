/*
 * Keeps the items whose searchValue contains the trimmed search token, with both lowercased in the
 * default locale, so an empty token keeps every item.
 */
package com.es.lib.android.model

import java.util.Locale

interface ISearchItem {
    val searchValue: String
    
    companion object {
        fun <T : ISearchItem> filter(
            items: List<T>,
            searchToken: CharSequence
        ) = items
            .filter { it.searchValue.lowercase(Locale.getDefault()).contains(searchToken.toString().lowercase(Locale.getDefault()).trim()) }
    }
}
