/*
 * Immutable value bundling an autofill entry's action, name, password and title.
 */
package app.autofill

data class AutoFillInfo(val action: String, val name: String, val password: String, val title: String)
