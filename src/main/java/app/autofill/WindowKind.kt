/*
 * Seven kinds of window, as enum constants in declaration order.
 */
package app.autofill

enum class WindowKind {
    Authenticator,
    PasswordManger,
    SdpApp,
    ModifyPassword,
    PasswordMangerLockView,
    PasswordMangerWindow,
    AuthenticatorWindow,
}
