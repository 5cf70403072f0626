/*
 * Process-wide mutable slot holding the current autofill entry, or null.
 */
package app.autofill

var globalAutoFillInfo: AutoFillInfo? = null
