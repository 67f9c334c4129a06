package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.HeaderFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

/**
 * Starts the stub backend for a test class and points every base URL of the app at it.
 */
public abstract class AppTestBase {
    protected static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new ShopBackend(0);
        backend.start();
        System.setProperty("shop.backend", "http://127.0.0.1:" + backend.getPort());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("shop.backend");
    }

    /** Points the app at a port where nothing listens: each call fails without a response. */
    protected static void goOffline() {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("shop.backend", "http://127.0.0.1:" + free.getLocalPort());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static HttpServer failing;

    /** Points the app at a server that answers every call with HTTP 500 and a JSON message. */
    protected static void serverFails() throws IOException {
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            byte[] body = "{\"Message\":\"Internal server error\",\"ResponseCode\":\"500\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        System.setProperty("shop.backend", "http://127.0.0.1:" + failing.getAddress().getPort());
    }

    @After
    public void goOnline() {
        if (failing != null) failing.stop(0);
        failing = null;
        System.setProperty("shop.backend", backend.baseUrl());
    }

    /** Runs the main looper until the condition holds: server replies arrive from Retrofit's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs in through LoginActivity; returns the MainActivity it starts, set up. */
    protected static MainActivity signIn(String user, String password) {
        PreferenceHandler.writeBoolean(RuntimeEnvironment.getApplication(), "IS_LOGIN", false); // else login is skipped
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.frag_login_username)).setText(user);
        ((EditText) login.findViewById(R.id.frag_login_password)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) ; // the queue is app-wide
        login.findViewById(R.id.frag_login_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Whether the cart icon shows the counter image (32dp, counter_menu_item) rather than the plain cart (24dp). */
    protected static boolean badged(MainActivity main) {
        Drawable icon = ((HeaderFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_header_fragment))
                .getToolbar().getMenu().findItem(R.id.cart).getIcon();
        return icon.getIntrinsicWidth() != ContextCompat.getDrawable(main, R.drawable.ic_if_cart).getIntrinsicWidth();
    }
}
