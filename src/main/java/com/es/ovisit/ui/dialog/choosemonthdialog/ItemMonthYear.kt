/*
 * Carries a month and year through a Parcel. The parcel constructor reads month and then year, the
 * same order in which writeToParcel writes them, so the two must change together.
 */
package com.es.ovisit.ui.dialog.choosemonthdialog

import android.os.Parcel
import android.os.Parcelable

data class ItemMonthYear(val month: Int, val year:Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemMonthYear> {
        /**
         * Key under which ChooseMonthDialogFragment stores the chosen month.
         */
        const val MONTH_YEAR_ITEM = "monthYear_item"

        override fun createFromParcel(parcel: Parcel): ItemMonthYear {
            return ItemMonthYear(parcel)
        }

        override fun newArray(size: Int): Array<ItemMonthYear?> {
            return arrayOfNulls(size)
        }
    }
}
