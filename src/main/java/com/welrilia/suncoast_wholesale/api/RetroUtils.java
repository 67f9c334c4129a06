package com.welrilia.suncoast_wholesale.api;

import android.content.Context;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.net.URI;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the RestAdapter every call goes through. When the system property "shop.backend" is set
 * (e.g. http://127.0.0.1:8123), it replaces scheme, host and port of the base URL and the path is
 * kept, so https://api.store.example/v1 becomes http://127.0.0.1:8123/v1.
 */
public class RetroUtils {

    public static final String BACKEND_PROPERTY = "shop.backend";

    public static RestAdapter getHostAdapter(Context context, final String baseUrl) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new RestAdapter.Builder()
                .setEndpoint(endpoint(baseUrl))
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Read per request, so a token stored after the adapter was built is sent.
                        String token = PreferenceHandler.readString(appContext, "TOKEN", "");
                        if (token != null && !token.isEmpty()) {
                            request.addHeader("Authorization", "Bearer " + token);
                        }
                    }
                })
                .build();
    }

    static String endpoint(String baseUrl) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return baseUrl;
        }
        String path = URI.create(baseUrl).getRawPath();
        return backend + (path == null ? "" : path);
    }
}
