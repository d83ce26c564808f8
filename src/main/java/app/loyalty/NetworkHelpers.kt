package app.loyalty

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Moved out of LoyaltyKt.kt, whose other members need the UI kit and SDK pieces first.

fun createRetrofitService(baseUrl: String, client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .baseUrl(baseUrl)
        .client(client)
        .build()

suspend fun <T> withIoContext(block: suspend () -> T): T =
    withContext(Dispatchers.IO) {
        block()
    }
