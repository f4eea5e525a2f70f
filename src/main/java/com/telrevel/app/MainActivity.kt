package com.telrevel.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.theme.ThemeColorsKt

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bit 0 of the flags is clear, so the theme's defaults apply: dark follows the system,
        // dynamic colour is on.
        setContent { ThemeColorsKt.MaterialTheme(false, false, currentComposer, 384) }
    }
}
