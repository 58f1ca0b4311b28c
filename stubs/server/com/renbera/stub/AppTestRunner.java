package com.renbera.stub;

import javax.net.ssl.SSLContext;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Stand-in for the device: the Robolectric runner that the tests and the start (AppStart) run the app in.
 * - org.apache.http: android-all carries a partial legacy copy (conn.ssl.SSLSocketFactory, params.*) that the
 *   sandbox would prefer over httpclient 4.5 from the classpath -> IncompatibleClassChangeError. Load that
 *   package from the normal classpath instead.
 * - SunJSSE: Robolectric registers Conscrypt as JCA provider #1; SunJSSE's NamedGroup class init then asks
 *   Conscrypt for binary-curve EC parameters and dies (InvalidParameterException ECFieldF2m), breaking every
 *   JDK TLS socket/engine (e.g. com.sun.net.httpserver.HttpsServer) for the rest of the JVM. Initialise it
 *   once before any sandbox exists.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(null, null, null);
            ctx.createSSLEngine().getSupportedCipherSuites();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("org.apache.http")
            .build();
    }
}
