/*
 * Builds the app's Glide module and checks what it sets up: the decode format on the builder, and
 * an HTTP loader whose OkHttp client follows the proxy settings in "user_preferences". Stored
 * proxy credentials also lead to a default Authenticator, which is JVM-wide. The @After method
 * clears it so it cannot reach later tests.
 */
package se.fenvefen.tws;

import static org.junit.Assert.*;

import android.content.Context;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import loader.HttpLoaderFactory;
import okhttp3.OkHttpClient;
import testsupport.AppTest;

/** The image loader's setup by the app's module: decode format, and the proxy from the settings. */
@RunWith(RobolectricTestRunner.class)
public class CustomGlideModuleTest extends AppTest {

    @After
    public void noProxyAuthenticator() {
        Authenticator.setDefault(null);
    }

    /**
     * Reaches the OkHttp client through the loader factory that the module registered.
     */
    static OkHttpClient client(com.bumptech.glide.l_2 registry) {
        return ((HttpLoaderFactory) registry.urlLoaderFactory).client;
    }

    @Test
    public void decodesRgb565AndUsesTheConfiguredProxy() throws Exception {
        CustomGlideModule module = new CustomGlideModule();
        com.bumptech.glide.g_2 builder = new com.bumptech.glide.g_2();
        module.c(context(), builder);
        v7.f_2 options = builder.m.build();
        // The test expects PREFER_RGB_565 under both option keys.
        assertEquals(d7.a_2.PREFER_RGB_565, options.option(m7.p_2.f));
        assertEquals(d7.a_2.PREFER_RGB_565, options.option(q7.g_2.a));

        com.bumptech.glide.l_2 direct = new com.bumptech.glide.l_2();
        module.y(context(), null, direct);
        // With no proxy settings, the client connects directly.
        assertEquals(Proxy.NO_PROXY, client(direct).proxy);

        int port = 3128;
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().putString("proxy_host", "127.0.0.1")
                .putInt("proxy_port", port).putString("proxy_username", "bob").putString("proxy_password", "pw").commit();
        com.bumptech.glide.l_2 proxied = new com.bumptech.glide.l_2();
        module.y(context(), null, proxied);
        // The loader factory may appear only after the call returns, so the test polls for it.
        waitFor(() -> proxied.urlLoaderFactory != null);
        assertEquals(new InetSocketAddress("127.0.0.1", port), client(proxied).proxy.address());
        // The default Authenticator is asked as a proxy requestor for the configured host and
        // port, and it must answer with the stored user name.
        PasswordAuthentication auth = Authenticator.requestPasswordAuthentication("127.0.0.1", InetAddress.getLoopbackAddress(),
                port, "http", "", "basic", null, Authenticator.RequestorType.PROXY);
        assertEquals("bob", auth.getUserName());

        // Once proxy_host is removed, setting up the loader again leaves no default Authenticator.
        context().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit().remove("proxy_host").commit();
        module.y(context(), null, new com.bumptech.glide.l_2());
        assertNull(Authenticator.getDefault());
    }
}
