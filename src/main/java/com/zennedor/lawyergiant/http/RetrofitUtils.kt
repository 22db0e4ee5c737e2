/*
 * Builds one Retrofit API service and rebuilds it only when the chosen host changes. The service
 * uses Gson bodies, RxJava3 calls, a 15 s connect timeout and a 30 s read timeout.
 */
package com.zennedor.lawyergiant.http

import com.common.myapplibrary.utils.SharedPreferencesUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitUtils {
    /** System property that points the app at another API host; by default it is HttpUrls.API_HOST. */
    const val API_HOST_PROPERTY = "lawyergiant.api.host"

    private var host: String? = null
    private var apiServer: HttpService? = null

    /** The backend's API; every request carries the stored login token in the "token" header. */
    @JvmStatic
    @Synchronized
    fun getApiServer(): HttpService {
        // The property is read on every call. Changing it makes the next call build a fresh client
        // and service, and later calls with the same value reuse them.
        val wanted = System.getProperty(API_HOST_PROPERTY, HttpUrls.API_HOST)
        if (apiServer == null || host != wanted) {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = SharedPreferencesUtils.getParam("token", "") as String? ?: ""
                    chain.proceed(chain.request().newBuilder().header("token", token).build())
                }
                .build()
            // Retrofit's baseUrl throws unless the URL ends with "/", so the property value must
            // end with one too.
            apiServer = Retrofit.Builder()
                .baseUrl(wanted)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(HttpService::class.java)
            host = wanted
        }
        return apiServer!!
    }
}
