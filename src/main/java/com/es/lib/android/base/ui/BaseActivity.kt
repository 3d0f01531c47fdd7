/*
 * An open subclass of AppCompatActivity that adds no behavior of its own.
 */
package com.es.lib.android.base.ui

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
