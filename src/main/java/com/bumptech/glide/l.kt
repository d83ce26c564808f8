package com.bumptech.glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A loyalty date as the headers show it, day/month/year (the app's `l`, missing; not the image library). */
fun l(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale("es", "MX")).format(date)
