// Stand-in for a part of AndroidX Media3.
package datasource;

/**
 * Makes data sources.
 */
public interface DataSourceFactory {
    DataSource createDataSource();
}
