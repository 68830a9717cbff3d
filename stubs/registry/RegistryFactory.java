// Stand-in for a part of Glide.
package registry;

import java.util.List;

/**
 * Builds the image loader's registry of components, with the modules that extend it.
 */
public final class RegistryFactory {
    /**
     * Returns a plain list of glide and the modules, not Glide's component Registry.
     */
    public static Object create(Object glide, List modules) {
        java.util.ArrayList registry = new java.util.ArrayList();
        registry.add(glide);
        if (modules != null) {
            registry.addAll(modules);
        }
        return registry;
    }
}
