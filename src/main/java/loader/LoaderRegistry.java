package loader;

import java.util.ArrayList;
import java.util.List;

/**
 * The loader factories known to a loader.
 */
public final class LoaderRegistry {
    public final List<LoaderFactory> factories = new ArrayList<>();
}
