/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: one Retrofit
 * on OkHttp, Gson and RxJava 2. Each request names its server in the BaseUrlName header; the
 * base URL for that name is the system property jvs.net.baseUrl.NAME (for PlayerApiService,
 * jvs.net.baseUrl.SAAS).
 */
package jvs.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JVSApiManager {
    public static final String BASE_URL_NAME = "BaseUrlName";
    public static final String BASE_URL_PROPERTY = "jvs.net.baseUrl.";

    private static final JVSApiManager instance = new JVSApiManager();
    private final Retrofit retrofit;

    private JVSApiManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String name = request.header(BASE_URL_NAME);
            String baseUrl = System.getProperty(BASE_URL_PROPERTY + name);
            if (baseUrl == null) {
                throw new IOException("no base URL set in " + BASE_URL_PROPERTY + name);
            }
            HttpUrl base = HttpUrl.get(baseUrl);
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).removeHeader(BASE_URL_NAME).build());
        }).build();
        // Retrofit needs a base URL; the interceptor replaces it on every request.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static JVSApiManager getInstance() {
        return instance;
    }

    public <T> T getApi(Class<T> service) {
        return retrofit.create(service);
    }
}
