package datasource;

/**
 * Makes data sources.
 */
public interface DataSourceFactory {
    DataSource createDataSource();
}
