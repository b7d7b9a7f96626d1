/*
 * Unit tests for helper classes. They cover the byte-size-capped `ByteArrayPool`, reading and
 * copying text with `IoUtils`, how `DefaultModuleSelector` chooses between local and remote module
 * versions, and passing loader calls through a `DynamiteLoaderProxy` to a `Binder` stub in the
 * same process. No state is shared between tests: each builds its own pool, sources and loader.
 * The loader test records every argument the stub receives and compares the full sequence at the
 * end.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The helper classes whose public calls the app itself does not reach. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void byteArrayPoolEvictsOldestHandsOutSmallestFitAndDropsOversize() {
        // The limit counts the total length of the pooled arrays, here 10 bytes.
        ByteArrayPool pool = new ByteArrayPool(10);
        byte[] a = new byte[4], b = new byte[6], c = new byte[2];
        pool.put(a);
        pool.put(b);
        // 4 + 6 + 2 = 12 exceeds 10, so eviction drops the first array put in until the total is
        // 8.
        pool.put(c); // 12 bytes: the oldest, a, goes
        assertSame(c, pool.get(1)); // smallest that fits, though b fits too
        assertSame(b, pool.get(3)); // a would have been the smaller fit had it stayed
        // With nothing pooled, `get` returns a fresh array of exactly the requested length.
        assertEquals(5, pool.get(5).length); // pool empty: a new array

        byte[] d = new byte[3], big = new byte[11];
        pool.put(d);
        pool.put(big); // over the limit: dropped without pushing d out
        assertSame(d, pool.get(1));
        // After `d` is taken the pool is empty, so this is a new array rather than the dropped
        // 11-byte one.
        assertNotSame(big, pool.get(11));
    }

    @Test
    public void ioUtilsReadsInTheGivenCharsetAndCopiesEverything() throws Exception {
        // Four characters, four bytes in ISO-8859-1; reading them as ISO-8859-1 must give the same
        // string back.
        byte[] latin = "caf\u00e9".getBytes(ISO_8859_1);
        assertEquals("caf\u00e9", IoUtils.readToString(new ByteArrayInputStream(latin), ISO_8859_1));
        // A null charset reads with the platform default (CharsetUtils).
        assertEquals(new String(latin, Charset.defaultCharset()),
                IoUtils.readToString(new ByteArrayInputStream(latin), null));

        StringBuilder text = new StringBuilder();
        // Builds 10,000 characters cycling a through z, so the copy must move a long input in
        // full.
        for (int i = 0; i < 10000; i++) {
            text.append((char) ('a' + i % 26));
        }
        StringWriter out = new StringWriter();
        // `copy` returns the number of characters written, which must equal the input length.
        assertEquals(10000, IoUtils.copy(new StringReader(text.toString()), out));
        assertEquals(text.toString(), out.toString());

        assertEquals(System.lineSeparator(), IoUtils.lineSeparator);
    }

    /** Local version as given; remote 5 when asked with the flag, else 3. Records the flags. */
    private static VersionSource source(final int local, final List<Boolean> flags) {
        return new VersionSource() {
            @Override
            public int getLocalVersion(Context context, String moduleName) {
                return local;
            }

            @Override
            public int getRemoteVersion(Context context, String moduleName, boolean flag) {
                flags.add(flag);
                return flag ? 5 : 3;
            }
        };
    }

    /**
     * Expected selections from the assertions: 0 when both versions are 0, −1 when only the local
     * version (3) is present, and 1 when the remote version is at least the local one.
     */
    @Test
    public void moduleSelectorPrefersRemoteUnlessLocalIsNewer() {
        Context context = RuntimeEnvironment.getApplication();
        DefaultModuleSelector selector = new DefaultModuleSelector();

        assertEquals(0, selector.select(context, "m", new FixedVersionSource(0)).selection);
        SelectionResult localNewer = selector.select(context, "m", new FixedVersionSource(3));
        assertEquals(3, localNewer.localVersion);
        assertEquals(0, localNewer.remoteVersion);
        assertEquals(-1, localNewer.selection);

        List<Boolean> flags = new ArrayList<>();
        // A local version of 3 triggers a remote query with flag false, which returns 3; on this
        // tie the remote side is selected.
        SelectionResult tie = selector.select(context, "m", source(3, flags));
        assertEquals(3, tie.remoteVersion);
        assertEquals(1, tie.selection);
        // A local version of 0 triggers a remote query with flag true, which returns 5.
        SelectionResult noLocal = selector.select(context, "m", source(0, flags));
        assertEquals(5, noLocal.remoteVersion);
        assertEquals(1, noLocal.selection);
        // One remote query per `select` call, false for the first and true for the second.
        assertEquals("[false, true]", flags.toString());
    }

    /** Records what reaches it through the binder. */
    static class Loader extends DynamiteLoaderStub {
        /**
         * Arguments in the order they arrive, compared as a whole at the end of the test.
         */
        final List<Object> seen = new ArrayList<>();
        /**
         * A distinct binder that `createModule` hands back wrapped, so its identity can be checked
         * on the caller's side.
         */
        final IBinder module = new Binder();

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public ObjectWrapper createModule(ObjectWrapper wrapper, String moduleName, int version) {
            // A null wrapper must arrive as null, so `seen` stores null in that case.
            seen.add(wrapper == null ? null : wrapper.asBinder());
            seen.add(moduleName + version);
            // Version 0 returns null, to check that a null result survives the return trip.
            return version == 0 ? null : ObjectWrappers.asInterface(module);
        }

        @Override
        public int getLocalVersion(ObjectWrapper wrapper, String moduleName) {
            seen.add(wrapper.asBinder());
            seen.add(moduleName);
            return 7;
        }

        @Override
        public int getRemoteVersion(ObjectWrapper wrapper, String moduleName, boolean flag) {
            seen.add(moduleName);
            return flag ? 9 : 8;
        }
    }

    @Test
    public void dynamiteLoaderCallsCrossARealBinder() throws Exception {
        Loader stub = new Loader();
        // The proxy wraps the stub's binder; every call below goes through it rather than calling
        // the stub directly.
        DynamiteLoaderProxy proxy = new DynamiteLoaderProxy(stub);
        IBinder context = new Binder();
        // A plain `Binder` used as the context argument; the same object must reach the stub.
        ObjectWrapper wrapper = ObjectWrappers.asInterface(context);

        assertEquals(7, proxy.getLocalVersion(wrapper, "local"));
        assertEquals(9, proxy.getRemoteVersion(wrapper, "remote", true));
        // A null wrapper here is fine: `getRemoteVersion` records only the module name.
        assertEquals(8, proxy.getRemoteVersion(null, "remote", false));
        ObjectWrapper created = proxy.createModule(wrapper, "mod", 4);
        // In the same process the returned binder is the very object the stub wrapped.
        assertSame(stub.module, created.asBinder());
        assertNull(proxy.createModule(null, "none", 0));

        List<Object> expected = new ArrayList<>();
        // Expected order: `getLocalVersion` records the wrapper's binder and then the name, each
        // `getRemoteVersion` records only the name, and each `createModule` records the binder (or
        // null) followed by the name joined with the version.
        expected.add(context);
        expected.add("local");
        expected.add("remote");
        expected.add("remote");
        expected.add(context);
        expected.add("mod4");
        expected.add(null);
        expected.add("none0");
        assertEquals(expected, stub.seen);
    }
}
