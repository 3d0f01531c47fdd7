package com.es.lib.android.helper.validator

/**
 * Held by Validators.PASSPORT_DATE; no rule checks a passport date yet.
 */
class PassportDateValidator
