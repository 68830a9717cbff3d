// Stand-in for a part of AndroidX WebKit.
package app.webkit;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.player4.ColorAttributes;
import app.reflect.IntentHelper;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The WebView provider's support-library glue, looked up once: the features it offers and its
 * converter of framework objects. Without the glue, the converter hands settings calls to the
 * framework's own WebSettings.
 */
public final class ConverterProvider {
    public static final ConverterProvider holder = create();

    public final Object converter;
    public final List<String> features;

    public ConverterProvider(Object converter, List<String> features) {
        this.converter = converter;
        this.features = features;
    }

    public static ConverterProvider create() {
        try {
            WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) IntentHelper.createProxy(
                    WebViewProviderFactoryBoundaryInterface.class, ColorAttributes.getWebViewProviderFactory());
            Object converter = IntentHelper.createProxy(WebkitToCompatConverterBoundaryInterface.class,
                    factory.getWebkitToCompatConverter());
            return new ConverterProvider(converter, Arrays.asList(factory.getSupportedFeatures()));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError noGlue) {
            // This stub still returns a working converter here, while AndroidX WebKit falls back
            // to a factory that reports no features and throws UnsupportedOperationException when
            // asked for its converter.
            return new ConverterProvider(new FrameworkConverter(), Collections.emptyList());
        }
    }

    /** Converts settings to a handler that calls the same method on the framework settings. */
    public static final class FrameworkConverter implements WebkitToCompatConverterBoundaryInterface {
        @Override
        public InvocationHandler convertSettings(WebSettings settings) {
            return (proxy, method, args) -> {
                Method framework = WebSettings.class.getMethod(method.getName(), method.getParameterTypes());
                return framework.invoke(settings, args);
            };
        }
    }
}
