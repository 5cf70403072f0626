/*
 * Maps the string color keys stored on entries to the drawable that the adapters use as a
 * letter-avatar background.
 */
package app.adapter

import androidx.annotation.DrawableRes
import app.R

@DrawableRes
val PasswordRandomColorList = mapOf<String, Int>(
    "679FE6" to R.drawable.shape_avatar_1,
    "78BF73" to R.drawable.shape_avatar_2,
    "8C73E6" to R.drawable.shape_avatar_3,
    "E07B7B" to R.drawable.shape_avatar_4,
)

private const val DATA = 0
private const val LETTER = 1
