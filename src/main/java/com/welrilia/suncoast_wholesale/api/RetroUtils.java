package com.welrilia.suncoast_wholesale.api;

import android.content.Context;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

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
                .setClient(new BufferedClient())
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
        if (backend == null || backend.trim().isEmpty()) {
            return baseUrl;
        }
        backend = backend.trim();
        while (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        String path = URI.create(baseUrl).getRawPath();
        return backend + (path == null ? "" : path);
    }

    /**
     * HttpURLConnection without streaming mode. Retrofit's own UrlConnectionClient streams request
     * bodies, and the JDK's HttpURLConnection then drops the body of a 401 reply, so the
     * SessionTimeOutError message of an expired session would be lost.
     */
    private static class BufferedClient implements Client {

        @Override
        public Response execute(Request request) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(request.getMethod());
            connection.setDoInput(true);
            for (Header header : request.getHeaders()) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
            TypedOutput body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Type", body.mimeType());
                OutputStream out = connection.getOutputStream();
                body.writeTo(out);
                out.close();
            }
            try {
                int status = connection.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    for (String value : field.getValue()) {
                        headers.add(new Header(field.getKey(), value));
                    }
                }
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String mimeType = connection.getContentType() != null ? connection.getContentType() : "application/json";
                return new Response(request.getUrl(), status, connection.getResponseMessage(), headers,
                        new TypedByteArray(mimeType, readAll(in)));
            } finally {
                connection.disconnect();
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            return bytes.toByteArray();
        }
    }
}
