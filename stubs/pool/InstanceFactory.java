// Stand-in for a part of Glide under the obfuscated name the code uses: FactoryPools.Factory, makes a new pooled instance.
package pool;

public interface InstanceFactory {
    Object createInstance();
}
