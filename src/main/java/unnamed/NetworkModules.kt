/*
 * Builds the Koin module for the network stack. Gson comes from a builder with session
 * deserializers plus a qualified map of extra adapters. A shared OkHttpClient carries logging,
 * auth and error interceptors. Retrofit is built from the client and Gson and then yields the
 * BackendApi. Every binding is a single, so Koin creates each one on first request and reuses it
 * after that.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifiers
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnprTolling
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetworkModules {

    val appModule = module {
        defineAppModule()
    }

    private fun Module.defineAppModule() {
        // The base URL comes from BaseUrlProvider with a context resolved from the graph, so that
        // binding must exist before Retrofit is first requested.
        single<Retrofit> {
            createRetrofit(
                baseUrl = BaseUrlProvider.instance.baseUrl(
                    context = get()
                ),
                okHttpClient = get(),
                gson = get()
            )
        }

        single<BackendApi> {
            createApi(
                retrofit = get()
            )
        }

        // The extra deserializers the builder below registers; none beyond the session ones yet.
        single<Map<*, *>>(TypeQualifiers.instance.mapQualifier()) {
            emptyMap<Class<*>, JsonDeserializer<*>>()
        }

        single<GsonBuilder> {
            val deserializers = get<Map<*, *>>(
                qualifier = TypeQualifiers.instance.mapQualifier()
            )
            createGsonBuilder().apply {
                // Keys and values are cast back from the untyped map, so an entry whose key is not
                // a Class or whose value is not a JsonDeserializer throws ClassCastException when
                // the builder is first resolved.
                deserializers.forEach {
                    registerTypeAdapter(it.key as Class<*>, it.value as JsonDeserializer<*>)
                }
            }
        }

        single<Gson> {
            get<GsonBuilder>().create()
        }

        single<OkHttpClient> {
            createOkHttpClient()
        }
    }

    fun createRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun createApi(retrofit: Retrofit): BackendApi =
        retrofit.create(BackendApi::class.java)

    fun createOkHttpClient() = OkHttpClient.Builder().apply {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(loggingInterceptor.level)
        addInterceptor(loggingInterceptor)
        addInterceptor(
            AuthTokenInterceptor()
        )
        // As a network interceptor it runs after the application interceptors above, and only for
        // calls that reach the network, not for responses served from cache.
        addNetworkInterceptor(ResponseErrorInterceptor())
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
    }.build()

    fun createGsonBuilder(): GsonBuilder {
        // This separate Gson knows only the tolling deserializer and is passed to the three
        // session deserializers below. It is built apart from the returned builder, so adapters
        // added later from the map never reach it.
        val tollingCheckoutGson = GsonBuilder()
            .registerTypeAdapter(
                SessionDetailAnprTolling::class.java,
                SessionDetailAnprTolling.produceDeserializer()
            )
            .create()

        // Returned unbuilt so the Koin binding can register the extra adapters before create() is
        // called.
        return GsonBuilder()
            .registerTypeAdapter(
                Session::class.java, Session.produceDeserializer(tollingCheckoutGson)
            )
            .registerTypeAdapter(
                SessionDetailAnpr::class.java,
                SessionDetailAnpr.produceDeserializer(tollingCheckoutGson)
            )
            .registerTypeAdapter(
                ANPRSessionIdentifiers::class.java,
                ANPRSessionIdentifiers.produceDeserializer(tollingCheckoutGson)
            )
            .setExclusionStrategies(JsonExclusionStrategy())
    }

}
