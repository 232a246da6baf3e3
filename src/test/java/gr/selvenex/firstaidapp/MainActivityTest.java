/*
 * Checks under Robolectric that the launcher intent starts MainActivity, that its web view loads
 * the localhost origin, and that the local server answers the root with the program page that
 * references nativeBridge.
 */
package gr.selvenex.firstaidapp;

import static org.junit.Assert.*;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensTheWebContent() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the bridge and web view
        // exist before they are read.
        var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
        assertEquals("http://localhost", bridge.getWebView().getUrl());
        // The proxy's getUrl returns the site root; every other call returns an empty HashMap.
        var get = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class},
            (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse("http://localhost/") : new HashMap<>());
        var html = new String(bridge.getLocalServer().shouldInterceptRequest((WebResourceRequest) get).getData().readAllBytes());
        assertTrue(html.contains("<title>Program</title>") && html.contains("nativeBridge"));
    }
}
