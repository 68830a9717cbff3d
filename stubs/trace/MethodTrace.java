// Stand-in for a part of the AspectJ runtime.
package trace;

/**
 * Kind 16: where a traced method is, its declaring class, file name and line. The decode job
 * factory also keeps its disk cache source and task pool here.
 */
public final class MethodTrace {
    public final Class declaringClass;
    public final String fileName;
    public final int line;
    public final int kind;
    public Object diskCacheSource;
    public Object taskPool;

    public MethodTrace(Class declaringClass, String fileName, int line, int kind) {
        this.declaringClass = declaringClass;
        this.fileName = fileName;
        this.line = line;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return this.fileName + ":" + this.line;
    }
}
