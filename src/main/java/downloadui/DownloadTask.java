/*
 * Holds three untyped slots, source, target and extra, whose meaning depends on kind and on which
 * constructor filled them. They can hold a context with the go-pro dialog config (kind 0), a full
 * and a filtered file list with the last filter string (kind 6), a request interceptor, resource
 * filter and stream resolver (other kinds from the int constructor), an item source (kind 7), or a
 * logger name, logger and event queue (kind 8). Each method casts the slots to the types its form
 * uses, so it must be called on a task built with matching contents.
 */
package downloadui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.adblock.RequestFilter;

import app.dialog.RatePromptCondition;

import com.google.android.gms.internal.ads.kd1;

import config.remote.RemoteConfig;

import app.promo.GoProDialogPolicy;

import fileinfo.FileInfo;

import app.filters.RequestOptions;

import net.jalvovia.RequestKey;

import interception.RequestInterceptor;
import interception.ResourceFilter;

import app.source.ItemSource;

import args.ShortCutDialogArgs;

import logapi.Logger;

import app.logging.BrowserUtils;
import app.logging.DelegatingLogger;

import app.migration.DirectoryPickerResultHandler;

import app.activityresult.ResultLauncher;

import app.stream.StreamResolver;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public final class DownloadTask
        implements Logger {

    /**
     * Selects how the slots are read; toString formats only kind 3 specially and falls back to the
     * default text otherwise.
     */
    public int kind;
    public Object source;
    public Object target;
    public Object extra;

    /**
     * Kind 0: source is the context and target the shared go-pro dialog config, while extra stays
     * null; pickFolder relies on this form with an activity as context.
     */
    public DownloadTask(Context context) {
        RatePromptCondition config = GoProDialogPolicy.goProDialogConfig;
        kind = 0;
        source = context;
        target = config;
    }

    /**
     * Defaults to the kind 6 file-list form.
     */
    public DownloadTask() {
        this(6);
    }

    /**
     * Kind 6 starts with an empty full list, an empty filtered list and an empty filter string;
     * any other value gets a new interceptor, resource filter and a StreamResolver built with 26.
     */
    public DownloadTask(int type) {
        kind = type;
        if (type == 6) {
            this.source = new ArrayList<FileInfo>();
            this.target = new ArrayList<FileInfo>();
            extra       = "";
        } else {
            this.source = new RequestInterceptor();
            this.target = new ResourceFilter();
            extra       = new StreamResolver(26);
        }
    }

    /**
     * Kind 7 keeps only the item source, in extra.
     */
    public DownloadTask(ItemSource itemSource) {
        this.kind = 7;
        this.source = null;
        this.target = null;
        this.extra = itemSource;
    }

    /**
     * Kind 8: each logger call becomes an event added to the queue in extra, and getName returns
     * the logger's name stored in source.
     */
    public DownloadTask(DelegatingLogger logger, Queue queue) {
        kind = 8;
        target = logger;
        source = logger.name;
        extra = queue;
    }

    public DownloadTask(Object source, Object target, Object extra, int type) {
        kind = type;
        this.source = source;
        this.target = target;
        this.extra  = extra;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void logTagged(Object object, String who) {
        enqueue(new Object[] {object});
    }

    @Override
    public final void logCode(Integer code) {
        enqueue(new Object[] {code});
    }

    @Override
    public final void logException(Exception exception) {
        enqueue(null);
    }

    @Override
    public final void info(String message) {
        enqueue(null);
    }

    /**
     * Passes the varargs array through unchanged as the event values, as trace and logAll also do.
     */
    @Override
    public final void warn(String message, Object... object) {
        enqueue(object);
    }

    @Override
    public final void error(Object object, String who) {
        enqueue(new Object[] {object});
    }

    @Override
    public final String getName() {
        // Only meaningful for the kind 8 form, where source holds the logger name.
        return (String) source;
    }

    @Override
    public final void errorWithException(String message, Exception exception) {
        enqueue(null);
    }

    @Override
    public final void debug(String message) {
        enqueue(null);
    }

    @Override
    public final void trace(String message, Object... object) {
        enqueue(object);
    }

    @Override
    public final void close() {
        enqueue(null);
    }

    @Override
    public final void logAll(Object... object) {
        enqueue(object);
    }

    // Narrows the cached result when the new filter extends the previous one.
    public final void filterList(String filter) {
        String lowerCase;
        Object obj;

        // A null filter is treated like an empty one; both the filter and the file names are
        // lowercased, so matching ignores case.
        if (filter != null) {
            lowerCase = filter.toLowerCase();
        } else {
            lowerCase = "";
        }
        // An empty filter points the filtered list back at the full list and clears the stored
        // filter, so the equality check below returns with target holding every file.
        if (lowerCase.length() == 0) {
            target =
                         source = (List) source;
            extra = "";
        }
        // The same filter as last time leaves the filtered list in target as it is.
        if (lowerCase.equals((String) extra)) return;

        // Example: after filtering by "vid", typing "vide" only searches the earlier "vid"
        // matches, while "vi" or "abc" starts again from the full list.
        if (lowerCase.startsWith((String) extra)) {
            obj = target;
        } else {
            obj = source;
        }

        List<FileInfo> list = (List) obj;
        // Fills a new list rather than editing a stored one, so the full list in source is not
        // changed by filtering.
        List<FileInfo> fileInfoList = new ArrayList<FileInfo>(list.size());
        for (FileInfo fileInfo: list) {
            if (fileInfo.file.getName().toLowerCase()
                            .contains(lowerCase)) {
                fileInfoList.add(fileInfo);
            }
        }
        target = fileInfoList;
        extra = lowerCase;
    }

    /**
     * Needs the kind 0 form with an activity that is also a ResultLauncher; it opens the system
     * folder picker with read and write URI grants and sends the result, under request code 10101,
     * to a DirectoryPickerResultHandler holding this task.
     */
    public final void pickFolder() {
        final ResultLauncher launcher = (ResultLauncher) (Activity) source;
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launcher.launch(
            intent,
            10101,
            new DirectoryPickerResultHandler(this)
        );
    }

    /**
     * Needs the kind 8 form: the event points at the logger in target, carries the given values
     * (which may be null) and is added to the queue in extra.
     */
    public final void enqueue(Object[] arr) {
        ShortCutDialogArgs event = new ShortCutDialogArgs();
        System.currentTimeMillis();
        event.target = (DelegatingLogger) target;
        event.values = arr;
        Thread.currentThread().getName();
        ((Queue) extra).add(event);
    }

    /**
     * Returns true when the request should be stopped: first if the StreamResolver check blocks
     * it, otherwise by running it through the interceptor's request filter, unless remote config
     * has miner blocking disabled.
     */
    public final boolean isDownloadNeeded(String pageUrl, String requestUrl) {

        StreamResolver host = (StreamResolver) extra;
        host.getClass();

        final Uri request = Uri.parse(pageUrl);
        final boolean isBlocked = StreamResolver.shouldBlockRequest(request, requestUrl);

        if (isBlocked) {
            return true;
        }

        RequestInterceptor obj = (RequestInterceptor) source;
        RequestFilter interceptor = obj.requestFilter;
        RemoteConfig policy = (RemoteConfig) interceptor.policy;

        String domain;

        // A disabled policy, an empty page URL or an empty request URL each end in false at the
        // bottom.
        if (!policy.isMinerBlockDisabled()) {
            if (!StringUtils.isEmpty(pageUrl)) {

                if (!StringUtils.isEmpty(requestUrl)) {

                    if (!StringUtils.isEmpty(requestUrl)) {

                        domain = RequestFilter.toDomain(requestUrl);
                        Iterator iterator = interceptor.whitelist.getPendingUrls()
                                                       .iterator();
                        while (iterator.hasNext()) {

                            // whitelisted domains are never blocked
                            if (domain.equals(iterator.next()))
                                return false;
                        }

                        // A true result from the engine refresh for this URL and domain also lets
                        // the request through.
                        if (interceptor.engine.refresh(
                                requestUrl,
                                domain
                        )) {
                            return false;
                        }

                        final String host1 =
                                RequestFilter.toDomain(requestUrl);

                        RequestOptions requestOptions = new RequestOptions();

                        requestOptions.resourceType = 128L;

                        try {
                            interceptor.settings.getClass();
                            Uri uri = Uri.parse(pageUrl);
                            RequestFilter.classifyRequest(uri, host1, requestOptions);

                        } catch (Exception exception) {

                            // If classification throws, the error is logged and matching below
                            // still runs with the options as far as they were set.
                            BrowserUtils.logError(pageUrl, exception);
                            StreamResolver.buildUrl(interceptor.tag);

                        }

                        // The final answer is the filter match of the page URL, the classified
                        // options and the request URL.
                        return interceptor.matchesFilter(
                                pageUrl, requestOptions, requestUrl);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        // Kind 3 builds an indented GenericPlayListAttachedData block from the string source and
        // target and the url of the RequestKey in extra, writing "null" when extra is null.
        switch(kind) {
            default:
                return super.toString();
            case 3:
                final String baseIndent = StringUtils.indent(0);
                final String indent1 = StringUtils.indent(2);
                StringBuilder builder = new StringBuilder();
                builder.append(baseIndent);
                builder.append("GenericPlayListAttachedData: {\n");
                builder.append(indent1);
                builder.append("attachedDataId: ");
                kd1.s(builder, (String) source, "\n", indent1, "title: ");
                kd1.s(builder, (String) target, "\n", indent1, "thumbnailRequest: ");
                return builder
                        .append((RequestKey) extra != null ? ((RequestKey) extra).url : "null")
                        .append("\n")
                        .append(baseIndent)
                        .append("}")
                        .toString();
        }
    }

}
