/*
 * Wraps one arbitrary object and exposes it through many unrelated interfaces, with the integer
 * kind recording which object was wrapped. Constructors choose kind and target together. Each
 * interface method casts target to the one type it needs and delegates to it, so a method only
 * works on an adapter built for the matching kind. The method groups cover protobuf field writing
 * to an output stream, big-endian reads from a ByteBuffer, an AudioAttributes builder chain, menu
 * and toolbar callbacks, playback result handling, WebView provider lookups and loader factories.
 * A static helper decodes base64 image data URLs.
 */
package app.interop;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.j1_2;
import androidx.datastore.preferences.protobuf.j_2;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import audio.AudioAttributesBuilder;

import boundary.BoundaryCasts;

import cache.SizedCache;

import com.bumptech.glide.manager.n_2;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.s5_2;
import com.google.android.gms.internal.ads.u5_2;

import common.Logger;
import common.MediaUtil;

import container.DefaultContainerExtractor;

import content.ContentInfoAccess;

import convert.Converter;

import di.Binding;

import engine.Job;
import engine.JobListener;
import engine.ReleaseListener;

import executor.TaskExecutor;

import extract.ChunkSource;

import factory.InstanceFactory;

import fonts.FontEntry;

import headers.HeaderSource;

import helpers.ListUtils;

import insets.InsetsBuilderApi29;
import insets.InsetsBuilderApi30;
import insets.InsetsBuilderLegacy;
import insets.InsetsListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import keys.PooledItem;

import loader.AssetLoader;
import loader.AssetSourceFactory;
import loader.ContentUriLoader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.SourceLoader;
import loader.UriSourceFactory;

import app.media.MediaHelper;

import menu.MenuCallback;
import menu.MenuImpl;
import menu.PresenterCallback;
import menu.SubMenuImpl;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import parse.Extractor;
import app.muxer.TrackFactory;

import pools.ObjectPool;

import provider.ValueSupplier;

import reader.ByteReader;
import reader.EndOfDataException;

import registry.ConverterEntry;

import session.PlaybackItems;
import session.PlaybackSession;

import app.source.ItemSource;

import support.Hook;

import tasks.Results;

import app.loader.CountingSink;
import track.MimeTypeHelper;

import util.CharTable;

import web.AppWebView;

import webm.WebmExtractor;

import widget.Component;
import widget.Holder;
import widget.MenuPresenter;

import wrapping.WrappedExtractor;

/*
 * Multi-purpose adapter: {@code kind} selects which object {@code target} wraps
 * and which of the interface methods apply to it.
 */
public class ObjectAdapter implements Component, PresenterCallback, MenuCallback, ContentInfoAccess, InsetsListener,
    AudioAttributesBuilder, Binding, HeaderSource, InstanceFactory, LoaderFactory, AssetSourceFactory,
    UriSourceFactory, ByteReader, n_2, Hook, s5_2
{
    /**
     * Static and volatile, so a value stored here is visible to other threads without extra
     * locking; no code in this class writes it.
     */
    public static volatile ObjectAdapter sharedInstance;
    /**
     * Among the methods, only createSource and toString read kind; the rest rely on target already
     * having the right type, so a mismatch ends in ClassCastException, for example findConverter
     * on a kind 24 adapter whose target is a ByteBuffer.
     */
    public int kind;
    /**
     * Set once at construction; each method's cast decides the type it expects, and kind 15 leaves
     * it null.
     */
    public final Object target;

    /**
     * The caller must pair kind with a target of the type that the intended methods cast to.
     */
    public ObjectAdapter(int kind, Object target) 
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds its own empty target from kind alone: 12 gives a platform AudioAttributes.Builder, 27
     * an ArrayList, 3 and 25 an ArrayDeque, 9 an insets builder chosen by API level, 15 no target,
     * and any other kind a HashSet.
     */
    public ObjectAdapter(int kind) 
    {
        this.kind = kind;
        switch (this.kind) 
        {
            case 12:
                this.target = new AudioAttributes.Builder();
                break;
            case 27:
                this.target = new ArrayList();
                break;
            case 3:
                this.target = new ArrayDeque();
                break;
            case 25:
                char[] chars = CharTable.VALUES;
                this.target = new ArrayDeque(0);
                break;
            case 9:  // insets builder implementation depends on the API level
                int i = Build.VERSION.SDK_INT;
                // SDK 30 and up gets InsetsBuilderApi30, exactly 29 gets InsetsBuilderApi29, and
                // anything older falls to the legacy builder, e.g. SDK 28 takes the last branch.
                if (i >= 30) {
                    
                    this.target = new InsetsBuilderApi30();
                }
                else if (i >= 29)
                {
                    this.target = new InsetsBuilderApi29();
                } 
                else 
                {
                    this.target = new InsetsBuilderLegacy();
                }
                break;
            // Assigned explicitly because target is final and Java requires every switch path to
            // set it exactly once.
            case 15:
                this.target = null;
                break;
            // Any unlisted kind, e.g. 5, gets an empty HashSet, the type getReadOnlySet casts to.
            default:
                this.target = new HashSet();
                break;
        }
    }
    
    /**
     * Fixed kind 14, wrapping a SizedCache constructed with 5.
     */
    public ObjectAdapter() 
    {
        this.kind = 14;
        this.target = new SizedCache(5);
    }

    /**
     * Sets big-endian order on the caller's own buffer object, so the caller sees that change as
     * well; reads start at the buffer's current position.
     */
    public ObjectAdapter(ByteBuffer byteBuffer) 
    {
        this.kind = 24;
        this.target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 13, wrapping an ItemSource through the generic constructor.
     */
    public ObjectAdapter(ItemSource itemSource) 
    {
        this(13, itemSource);
    }

    /**
     * Kind 10 protobuf writer: rejects a null stream with NullPointerException("output") before
     * storing it, then puts this adapter into the stream's c field, which writeGroup later passes
     * on.
     */
    public ObjectAdapter(androidx.datastore.preferences.protobuf.q_2 outputStream) 
    {
        this.kind = 10;
        Charset charset = androidx.datastore.preferences.protobuf.f0_2.a;
        if (outputStream == null) {
            throw new NullPointerException("output");
        }
        this.target = outputStream;
        outputStream.c = this;
    }

    /**
     * Kind 8; getClass() is called only so that a null contentInfo throws NullPointerException
     * here rather than later in a getter.
     */
    public ObjectAdapter(ContentInfo contentInfo) 
    {
        this.kind = 8;
        contentInfo.getClass();
        this.target = contentInfo;
    }

    /**
     * Scans the list target in order and returns the first converter whose registered type is cls
     * or a supertype of it, or null when none matches. For example, with entries for Object then
     * String, looking up String returns the Object converter because it comes first. Synchronized
     * on this adapter.
     */
    public final synchronized Converter findConverter(Class cls) 
    {
        int size = ((List) target).size();
        int i = 0;
        while (i < size) {
            ConverterEntry handler = (ConverterEntry) ((List) target).get(i);
            if (handler.type.isAssignableFrom(cls)) 
            {
                return handler.converter;
            }
            i++;
        }
        return null;
    }
    
    /**
     * Clears both fields before queueing, so an idle pooled item holds no earlier value or extra
     * and the next taker starts from null. Target must be a Queue, such as the ArrayDeque built
     * for kinds 3 and 25.
     */
    public final synchronized void release(PooledItem transformation) {
        transformation.value = null;
        transformation.extra = null;
        ((Queue) target).offer(transformation);
    }
    
    /**
     * Returns a read-only view, not a copy, so later changes to the underlying set show through
     * it. The set's own lock is held only while the view is created, and it is a different lock
     * from the one the synchronized methods here use.
     */
    public final Set getReadOnlySet() 
    {
        synchronized ((Set) target) {
            return Collections.unmodifiableSet((Set) target);
        }
    }

    /**
     * Writes the double's raw IEEE 754 bit pattern as a 64-bit value, so NaN payloads are kept
     * unchanged; output.getClass() throws NullPointerException early if target is null.
     */
    public final void writeDouble(int i, double d) throws IOException 
    {
        androidx.datastore.preferences.protobuf.q_2 output = (androidx.datastore.preferences.protobuf.q_2) this.target;
        output.getClass();
        output.O(i, Double.doubleToRawLongBits(d));
    }

    /**
     * Same scheme as writeDouble for 32-bit floats; for example, 1.0f becomes the int 0x3F800000
     * through floatToRawIntBits.
     */
    public final void writeFloat(int i, float f) throws IOException 
    {
        androidx.datastore.preferences.protobuf.q_2 output = (androidx.datastore.preferences.protobuf.q_2) this.target;
        output.getClass();
        output.M(i, Float.floatToRawIntBits(f));
    }

    /**
     * Uses the same call as writeFixed64 and writeDouble, since all three hand over a raw 64-bit
     * value.
     */
    public final void writeSFixed64(int i, long j) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).O(i, j);
    }

    /**
     * Uses the same call as writeUInt64; a negative long is passed on as its full 64-bit
     * two's-complement value, with no ZigZag step.
     */
    public final void writeInt64(int i, long j) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).Z(i, j);
    }

    /**
     * Uses the same call as writeEnum; negative values are passed on unchanged.
     */
    public final void writeInt32(int i, int i2) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).Q(i, i2);
    }

    public final void writeFixed64(int i, long j) throws IOException {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).O(i, j);
    }

    /**
     * Uses the same call as writeSFixed32 and writeFloat, with the 32-bit value passed on
     * unchanged.
     */
    public final void writeFixed32(int i, int i2) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).M(i, i2);
    }

    public final void writeBool(int i, boolean z) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).I(i, z);
    }
    
    public final void writeEnum(int i, int i2) throws IOException {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).Q(i, i2);
    }

    public final void writeSFixed32(int i, int i2) throws IOException {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).M(i, i2);
    }

    /**
     * Applies the ZigZag mapping before the unsigned write, so small magnitudes of either sign
     * stay small: 0 gives 0, -1 gives (-1)^(-2)=1, 1 gives 0^2=2, and -2 gives (-1)^(-4)=3. The
     * arithmetic shift by 31 yields all ones for negatives and zero otherwise.
     */
    public final void writeSInt32(int i, int i2) throws IOException 
    {
        androidx.datastore.preferences.protobuf.q_2 output = (androidx.datastore.preferences.protobuf.q_2) this.target;
        output.X(i, (i2 >> 31) ^ (i2 << 1));
    }

    /**
     * Same ZigZag mapping on 64 bits with a shift of 63; for example, -3 becomes (-1)^(-6)=5 and 3
     * becomes 6.
     */
    public final void writeSInt64(int i, long j) throws IOException 
    {
        androidx.datastore.preferences.protobuf.q_2 output = (androidx.datastore.preferences.protobuf.q_2) this.target;
        output.Z(i, (j >> 63) ^ (j << 1));
    }

    public final void writeBytes(int i, j_2 bytes) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).K(i, bytes);
    }

    /**
     * Writes the field number with 3, then the message body through schema.e using the stream's c
     * field (set to this adapter by the constructor), then the field number with 4. The body is
     * written only between those two calls, so their order must be kept.
     */
    public final void writeGroup(int i, j1_2 schema, Object obj) throws IOException 
    {
        androidx.datastore.preferences.protobuf.q_2 output = (androidx.datastore.preferences.protobuf.q_2) this.target;
        androidx.datastore.preferences.protobuf.b_2 message = (androidx.datastore.preferences.protobuf.b_2) obj;
        output.W(i, 3);
        schema.e(message, output.c);
        output.W(i, 4);
    }

    /**
     * Unlike writeGroup, this hands the message and schema to the stream in a single call.
     */
    public final void writeMessage(int i, j1_2 schema, Object obj) throws IOException {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).S(i, (androidx.datastore.preferences.protobuf.b_2) obj, schema);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).X(i, i2);
    }

    public final void writeUInt64(int i, long j) throws IOException 
    {
        ((androidx.datastore.preferences.protobuf.q_2) this.target).Z(i, j);
    }

    /**
     * Accepts only strings that start with "data:image" and whose part before the first comma
     * (char code 44) ends in ";base64". It then base64-decodes everything after that comma with
     * default flags. For example, "data:image/png;base64,AAAA" decodes "AAAA", while
     * "data:image/png,AAAA" is rejected. Each failed check throws IllegalArgumentException.
     */
    public static ByteArrayInputStream dataUrlToStream(String str) 
    {
        if (!str.startsWith("data:image")) 
        {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, indexOf).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        int i = indexOf + 1;
        return new ByteArrayInputStream(Base64.decode(str.substring(i), 0));
    }

    /**
     * Only kind 21 wraps an AssetManager and gets an AssetLoader; every other kind falls back to
     * ContentUriLoader, and both loaders receive this adapter.
     */
    @Override
    public final SourceLoader createSource(LoaderRegistry options) 
    {
        switch (kind) 
        {
            case 21:
                return new AssetLoader((AssetManager) target, this);
            default:
                return new ContentUriLoader(this);
        }
    }

    /**
     * Returns null without building anything when MimeTypeHelper.shouldSkip accepts the sink's
     * MIME type. WebM and Matroska types use WebmExtractor; they are matched by prefix, so
     * "video/webm; codecs=vp9" still qualifies. Any other type, or a null one, uses
     * DefaultContainerExtractor, given 4 when z is true and 0 otherwise.
     */
    public final ChunkSource buildExtractorSource(
            int i, CountingSink sink, boolean z, ArrayList arrayList, TrackFactory trackFactory) 
    {
        Extractor extractor;
        String str = sink.mimeType;
        if (MimeTypeHelper.shouldSkip(str)) 
        {
            return null;
        }
        boolean z2 = false;
        // The null test comes first, so startsWith never runs on a null type.
        if (str == null || 
                (!str.startsWith("video/webm") && !str.startsWith("audio/webm") && !str.startsWith("application/webm") &&
                        !str.startsWith("video/x-matroska") && !str.startsWith("audio/x-matroska") && !str.startsWith("application/x-matroska"))) 
        {
            if (z) {
                z2 = true;
            }
            extractor = new DefaultContainerExtractor(z2 ? 4 : 0, null, arrayList, trackFactory);
        } else 
        {
            extractor = new WebmExtractor(1);
        }
        // Target may be null here; the extractor is wrapped only when a MediaHelper is present.
        MediaHelper mediaHelper = (MediaHelper) this.target;
        if (mediaHelper != null) 
        {
            extractor = new WrappedExtractor(extractor, mediaHelper);
        }
        return new ChunkSource(extractor, i, sink);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String str) 
    {
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    /**
     * UnsupportedOperationException is logged as a warning with setup guidance and anything else
     * as an error; both branches then finish the session handle.
     */
    @Override
    public final void onError(Throwable error) 
    {
        if (error instanceof UnsupportedOperationException) 
        {
            Logger.warn(
                    "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.",
                    error);
        } else 
        {
            Logger.error("Failure calling MediaSession.Callback.onPlaybackResumption(): " + error.getMessage(), error);
        }
        MediaUtil.finish(((PlaybackSession) this.target).handle);
    }

    /**
     * Items are delivered for the session handle before it is finished, with the same finish call
     * that onError makes on failure.
     */
    @Override
    public final void handleResult(Object obj) 
    {
        PlaybackItems items = (PlaybackItems) obj;
        Results.deliver(((PlaybackSession) this.target).handle, items);
        MediaUtil.finish(((PlaybackSession) this.target).handle);
    }

    /**
     * The close is forwarded to the toolbar's o0 callback only when one is set.
     */
    @Override
    public final void onMenuClosed(MenuImpl menu) 
    {
        MenuPresenter presenter = ((Toolbar) this.target).a.Q;
        if (presenter == null || !presenter.isOverflowShowing()) {
            Iterator it = ((Toolbar) this.target).g0.b.iterator();
            if (it.hasNext()) {
                ListUtils.requireItem(it.next());
                throw null;
            }
        }
        MenuCallback callback = ((Toolbar) this.target).o0;
        if (callback != null) {
            callback.onMenuClosed(menu);
        }
    }

    /**
     * Returns false when the toolbar has no o0 callback; the && stops before the call in that
     * case.
     */
    @Override
    public final boolean onMenuItemSelected(MenuImpl menu, MenuItem menuItem) 
    {
        return ((Toolbar) this.target).o0 != null && ((Toolbar) this.target).o0.onMenuItemSelected(menu, menuItem);
    }

    /**
     * Returns false with no side effects when the menu is the presenter's own menu. Any other menu
     * is cast to SubMenuImpl, so a non-submenu throws ClassCastException. Its item id is stored as
     * openSubMenuId before the presenter's callback is asked, and false comes back when there is
     * no callback.
     */
    @Override
    public final boolean onItemSelected(MenuImpl menu) 
    {
        MenuPresenter presenter = (MenuPresenter) this.target;
        MenuImpl ownMenu = presenter.menu;
        if (menu == ownMenu) {
            return false;
        }
        presenter.openSubMenuId = ((SubMenuImpl) menu).item.id;
        PresenterCallback callback = presenter.callback;
        return callback != null ? callback.onItemSelected(menu) : false;
    }

    /**
     * A submenu first closes its whole root menu with false; then the presenter's callback, if
     * any, is told about the original menu.
     */
    @Override
    public final void notifyMenuChanged(MenuImpl menu, boolean z) 
    {
        if (menu instanceof SubMenuImpl) 
        {
            menu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((MenuPresenter) this.target).callback;
        if (callback != null) {
            callback.notifyMenuChanged(menu, z);
        }
    }

    /**
     * Masks with 255 so bytes come back unsigned: a stored 0xFF, which is -1 as a Java byte,
     * returns 255. Throws EndOfDataException, leaving the position unchanged, when nothing
     * remains.
     */
    @Override
    public final short readByte() throws EndOfDataException 
    {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) 
        {
            throw new EndOfDataException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    /**
     * Combines two unsigned bytes high first, relying on Java's left-to-right evaluation: 0x12
     * then 0x34 give 0x1234 = 4660. If only one byte remains, it is consumed before the second
     * read throws.
     */
    @Override
    public final int readShort() throws EndOfDataException 
    {
        return (this.readByte() << 8) | ((int) this.readByte());
    }

    /**
     * Copies up to i bytes into the start of bytes and returns how many were copied; with 3
     * remaining and i = 10 it copies 3 and returns 3. Returns -1 when nothing remains or when i is
     * 0.
     */
    @Override
    public final int read(byte[] bytes, int i) 
    {
        ByteBuffer buffer = (ByteBuffer) this.target;
        int min = Math.min(i, buffer.remaining());
        if (min == 0) 
        {
            return -1;
        }
        buffer.get(bytes, 0, min);
        return min;
    }

    /**
     * Advances past at most the remaining bytes and returns the count skipped; with 5 remaining
     * and j = 100 it moves 5 and returns 5. For non-negative j the int cast loses nothing, since
     * the minimum is at most remaining().
     */
    @Override
    public final long skipBytes(long j) 
    {
        ByteBuffer buffer = (ByteBuffer) this.target;
        int min = (int) Math.min(buffer.remaining(), j);
        ((Buffer) buffer).position(buffer.position() + min);
        return min;
    }

    /**
     * Reads fields straight from the FontEntry passed in; any other object makes the cast throw.
     */
    @Override
    public final int getEntryCount(Object obj) 
    {
        return ((FontEntry) obj).count;
    }

    @Override
    public final boolean isEnabled(Object obj) 
    {
        return ((FontEntry) obj).enabled;
    }

    @Override
    public final void o(u5_2 item) {
        ((ds) target).set(item);
    }

    /**
     * Kind 12: builds the platform AudioAttributes from the settings given so far and wraps the
     * result in AudioAttributesImplApi21.
     */
    @Override
    public AudioAttributesImpl buildAudioAttributes()
    {
        AudioAttributes audioAttributes = ((AudioAttributes.Builder) target).build();
        return new AudioAttributesImplApi21(audioAttributes);
    }

    /**
     * Delegates to withUsage, so the remapping of 16 to 12 applies here too.
     */
    @Override
    public AudioAttributesBuilder withUsageCompat(int i) {
        return withUsage(i);
    }

    /**
     * Usage 16 is replaced by 12 before it reaches the platform builder, and every other value
     * passes unchanged. Returns this so calls can chain.
     */
    public ObjectAdapter withUsage(int i) 
    {
        if (i == 16) {
            i = 12;
        }

        ((AudioAttributes.Builder) target).setUsage(i);
        return this;
    }

    /**
     * Passes flags straight to the builder and returns this for chaining, as setContentType2 does.
     */
    @Override
    public final AudioAttributesBuilder setFlags2(int i) {
        ((AudioAttributes.Builder) target).setFlags(i);
        return this;
    }

    @Override
    public final AudioAttributesBuilder setContentType2(int i) {
        ((AudioAttributes.Builder) target).setContentType(i);
        return this;
    }

    /**
     * Needs a Holder target. Its slots first to seventh feed the new Job in order: four
     * TaskExecutors, then a JobListener, a ReleaseListener and an ObjectPool. A slot holding
     * another type throws ClassCastException, and each call builds a fresh Job.
     */
    @Override
    public final Object buildState() 
    {
        Holder state = (Holder) this.target;
        return new Job(
                (TaskExecutor) state.first, 
                (TaskExecutor) state.second, 
                (TaskExecutor) state.third,
                (TaskExecutor) state.fourth,
                (JobListener) state.fifth, 
                (ReleaseListener) state.sixth, 
                (ObjectPool) state.seventh);
    }

    /**
     * The kind 8 getters read straight from the wrapped ContentInfo on each call.
     */
    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Gets a Context from the wrapped supplier and returns its package name; a null name throws
     * NullPointerException with the message shown, so this never returns null.
     */
    @Override
    public final Object get() 
    {
        ValueSupplier supplier = (ValueSupplier) this.target;
        String packageName = ((Context) supplier.get()).getPackageName();
        if (packageName == null) 
        {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * Needs a WebViewProviderFactoryBoundaryInterface target; the feature list is returned as the
     * factory gives it.
     */
    @Override
    public final String[] getSupportedFeatures() 
    {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * The raw object from the factory is passed to BoundaryCasts.cast together with the expected
     * interface class, and the result is cast to that interface; the next three methods follow the
     * same pattern.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() 
    {
        return (StaticsBoundaryInterface) BoundaryCasts.cast(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public final ServiceWorkerControllerBoundaryInterface getServiceWorkerController() 
    {
        return (ServiceWorkerControllerBoundaryInterface) BoundaryCasts.cast(ServiceWorkerControllerBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getServiceWorkerController());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() 
    {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryCasts.cast(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * Creates the provider for the given web view through the factory, then converts it the same
     * way as getStatics.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView2(AppWebView webView) 
    {
        return (WebViewProviderBoundaryInterface) BoundaryCasts.cast(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    /**
     * Target must be a ContentResolver; it is passed with uri and 1 to build the fetcher.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) 
    {
        return new com.bumptech.glide.load.data.o_2((ContentResolver) this.target, uri, 1);
    }
    
    /**
     * Kind 8 shows the wrapped ContentInfo inside "ContentInfoCompat{...}", kind 26 appends the
     * wrapped fragment to Object's default text, and any other kind uses that default alone.
     */
    @Override
    public final String toString() 
    {
        switch (this.kind) {
            case 8:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            case 26:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.u_2) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
