/*
 * Unit tests for small, separate classes. They cover a parcel round trip for ParcelableItems, view
 * bounds set by ViewUtilsApi22, three provider-based factories, two consumers, binder calls from
 * BannerCallbackProxy, and listener notification in AdRequestBase. Each test builds only minimal
 * lambdas or anonymous implementations. It then checks identity, order or counts. No state is
 * shared between tests.
 */
package defpackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Interface descriptor the fake remote enforces; a proxy call that writes another token first
     * fails inside onTransact.
     */
    private static final String BANNER_TOKEN = "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback";

    /**
     * Minimal Item that writes a single string; equals and hashCode use the name, so
     * assertArrayEquals compares contents rather than identity.
     */
    public static final class Tag implements ParcelableItems.Item {
        final String name;

        Tag(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Tag && ((Tag) o).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }

        /**
         * Reads the string back in the order writeToParcel wrote it; Parcel finds this static
         * field when it rebuilds a Tag.
         */
        public static final Creator<Tag> CREATOR = new Creator<Tag>() {
            @Override
            public Tag createFromParcel(Parcel in) {
                return new Tag(in.readString());
            }

            @Override
            public Tag[] newArray(int size) {
                return new Tag[size];
            }
        };
    }

    /** Items written into a Parcel come back equal and in order. */
    @Test
    public void itemsCrossAParcel() {
        ParcelableItems items = new ParcelableItems(Arrays.asList(new Tag("b"), new Tag("a")));
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(items, 0);
        // Rewinds to the start; without it reading would begin after the data just written.
        parcel.setDataPosition(0);

        // The class loader lets the Parcel resolve ParcelableItems and Tag when reading.
        ParcelableItems back = parcel.readParcelable(ParcelableItems.class.getClassLoader());
        parcel.recycle();

        // Expected order b then a, as written, so the items must not be reordered.
        assertArrayEquals(new ParcelableItems.Item[] {new Tag("b"), new Tag("a")}, back.items);
    }

    /** ViewUtilsApi22 sets all four bounds of a view. */
    @Test
    public void boundsSet() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Left 3, top 4, right 30, bottom 50, each read back through the view's own getters.
        new ViewUtilsApi22().setLeftTopRightBottom(view, 3, 4, 30, 50);
        assertArrayEquals(new int[] {3, 4, 30, 50}, new int[] {view.getLeft(), view.getTop(), view.getRight(), view.getBottom()});
    }

    /** Each factory's get asks its providers again and puts every value where it belongs. */
    @Test
    public void providersGet() {
        AtomicInteger calls = new AtomicInteger();
        // Each get calls the provider again: the counter gives 1, then 2, so no value is cached.
        ProviderFactory module = ProviderFactory.create(calls::incrementAndGet);
        assertEquals(1, module.get());
        assertEquals(2, module.get());

        DependencyValue dependency = new DependencyValue() { };
        // The first provider returns null, yet the result must still hold the second provider's
        // dependency and NullCheckFunction.DEFAULT.
        NonNullValue wrapped = (NonNullValue) ProvidesFactory.create(() -> null, () -> dependency).get();
        assertSame(dependency, wrapped.value);
        assertSame(NullCheckFunction.DEFAULT, wrapped.nullCheck);

        Context context = RuntimeEnvironment.getApplication();
        Executor executor = Runnable::run;
        StorageService storage = new StorageService() { };
        PendingRequestQueue<QueueRequest, QueueResponse> queue = new PendingRequestQueue<QueueRequest, QueueResponse>() { };
        DataLoader loader = new DataLoader() { };
        EventHandler handler = new EventHandler() { };
        LoaderConfig config = new LoaderConfig() { };
        // Seven providers each return a distinct object, and assertSame checks that each lands in
        // its own field.
        ServiceFactory services = new ServiceFactory(() -> context, () -> executor, () -> storage, () -> queue, () -> loader, () -> handler, () -> config);
        ServiceInstance service = (ServiceInstance) services.get();
        assertSame(context, service.context);
        assertSame(executor, service.executor);
        assertSame(storage, service.storage);
        assertSame(queue, service.requestQueue);
        assertSame(loader, service.loader);
        assertSame(handler, service.handler);
        assertSame(config, service.config);
        // A second get builds a new ServiceInstance instead of returning the first.
        assertNotSame(service, services.get());
    }

    /** An int reaches the listener; a bound consumer hands its index, key and value to its owner. */
    @Test
    public void consumersDeliver() throws Exception {
        AtomicInteger received = new AtomicInteger();
        // The cast picks RemoteListener as the target type of the method reference; accept must
        // pass 42 to it.
        new RemoteIntConsumer(42).accept((RemoteListener) received::set);
        assertEquals(42, received.get());

        List<Object> routed = new ArrayList<>();
        ConsumerKey key = new ConsumerKey() { };
        // The lambda records whatever the consumer passes; the index 5 is fixed at construction,
        // and the key and value come from accept.
        new BoundConsumer((index, k, value) -> routed.addAll(Arrays.asList(index, k, value)), 5).accept(key, "v");
        assertEquals(Arrays.asList(5, key, "v"), routed);
    }

    /** Each callback is transacted under the interface token; an exception written in the reply is rethrown. */
    @Test
    public void bannerCallbackTransacted() throws Exception {
        List<String> received = new ArrayList<>();
        Binder loadedView = new Binder();
        // Fake remote: code 1 carries a binder and any other code a string; the argument "fail"
        // answers with an exception instead of a result.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(BANNER_TOKEN);
                // Identity comparison, so "true" means the proxy sent exactly the binder from the
                // wrapper's asBinder.
                String arg = code == 1 ? String.valueOf(data.readStrongBinder() == loadedView) : data.readString();
                if ("fail".equals(arg)) {
                    // The exception is written into the reply, and Parcel.readException on the
                    // caller's side rethrows it.
                    reply.writeException(new IllegalStateException("remote refused"));
                    return true;
                }
                received.add(code + ":" + arg);
                reply.writeNoException();
                return true;
            }
        };
        // A local Binder's transact calls onTransact in the same process, so the proxy's calls run
        // synchronously.
        BannerCallbackProxy proxy = new BannerCallbackProxy(remote);

        proxy.onAdViewLoaded(new RemoteObjectWrapper() {
            @Override
            public IBinder asBinder() {
                return loadedView;
            }
        });
        proxy.onMessage("no fill");
        // onAdViewLoaded must use code 1 and onMessage code 2.
        assertEquals(Arrays.asList("1:true", "2:no fill"), received);

        IllegalStateException e = assertThrows(IllegalStateException.class, () -> proxy.onMessage("fail"));
        assertEquals("remote refused", e.getMessage());
    }

    /** notifyListener tells the listener set, and does nothing before one is set. */
    @Test
    public void requestListenerNotified() {
        // Only the listener logic is under test, so the abstract methods are stubbed.
        AdRequestBase request = new AdRequestBase() {
            @Override
            public RequestResult buildResult(RequestPart[] parts, RequestContext context) {
                return null;
            }

            @Override
            public void handleResult(Object obj) {
            }
        };
        AtomicInteger changes = new AtomicInteger();
        // Called before any listener is set; it must neither throw nor count.
        request.notifyListener();
        request.setListener(changes::incrementAndGet);
        request.notifyListener();
        // Only the call after setListener counts, giving 1.
        assertEquals(1, changes.get());
    }
}
