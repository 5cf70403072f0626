/*
 * Pairs a letter string with a UserPasswordInfo that may be null.
 */
package app.autofill

import app.bridge.PasswordManagerApi.UserPasswordInfo

data class PasswordInfo(
    var letter: String,
    var data: UserPasswordInfo?
)
