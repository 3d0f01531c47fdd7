package com.es.lib.android.helper.validator

/**
 * Held by Validators.RANGE; no rule checks a range yet.
 */
class RangeValidator
