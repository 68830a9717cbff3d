/*
 * Contract shared by LockedStore and NullStore: two page-level boolean checks, two per-page list
 * lookups, and a per-request blocking check.
 */
package app.store;

import app.filters.RequestOptions;

import java.util.List;

public interface StoreApi {
    boolean refresh(String pageUrl, String referer);

    boolean isValid(String pageUrl, String referer);

    List getEntries(String url, String referer);

    boolean update(String url, RequestOptions requestOptions, String pageUrl, String referer);

    List getList(String pageUrl, String referer);
}
