/*
 * Runs the store against a fresh context file in a temporary folder for each test. Calling open()
 * again drops the in-memory state and reloads from that file, which is how the tests check what
 * add and remove wrote. refused() checks each refusal by its message. Bindings made directly on
 * ctx check how naming events reach store listeners.
 */
package oracle.jdeveloper.rcasadapter.rescat2;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.rc.asadapter.connection.*;

import org.junit.*;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class RescatContextStoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final AppServerProvider wls = new AppServerProvider("t3://host:7001");
    private AdfJndiContext ctx;
    private RescatContextStore store;

    @Before
    public void open() throws Exception {
        ctx = new AdfJndiContext(new File(tmp.getRoot(), "servers.ser"));
        store = new RescatContextStore(new RescatContext(ctx), "Application Servers");
    }

    /**
     * Checks both the exception type and its exact message, then returns the cause so a test can
     * assert which failure was wrapped.
     */
    private static Throwable refused(String message, ThrowingRunnable call) {
        Exception e = assertThrows(RescatContextStore.StoreException.class, call);
        assertEquals(message, e.getMessage());
        return e.getCause();
    }

    @Test
    public void add() throws Exception {
        store.willAdd("wls", wls);
        ctx.bind("other", "not a provider");
        store.add("wls", wls);
        refused("Name already exists", () -> store.willAdd("wls", wls));
        // The will-check refuses any name that is already bound, even one that holds a
        // non-provider value bound straight into the context.
        refused("Name already exists", () -> store.willAdd("other", wls));
        // Reloading from servers.ser shows that add wrote the file. The list then holds only wls,
        // although "other" was bound before the add.
        open();
        assertEquals("[wls=t3://host:7001]", store.getAppServerProviderList().toString());
        // Without a will-check first, the duplicate fails inside the context. It comes back under
        // the generic message with a ConnectionException as its cause.
        assertTrue(refused("Unable to add to AppServer store", () -> store.add("wls", wls)) instanceof ConnectionException);
    }

    @Test
    public void updateAndRemove() throws Exception {
        refused("Name does not exist", () -> store.willUpdate("wls", wls));
        refused("Name does not exist", () -> store.willRemove("wls"));
        store.add("wls", wls);
        store.update("wls", new AppServerProvider("t3://host:7002"));
        assertEquals("[wls=t3://host:7002]", store.getAppServerProviderList().toString());
        store.remove("wls");
        // After reopening, an empty list proves that the removal was written to the file.
        open();
        assertEquals(List.of(), store.getAppServerProviderList());
    }

    @Test
    public void listeners() throws Exception {
        List<String> seen = new ArrayList<>();
        StoreListener first = e -> seen.add(e.getType() + Arrays.deepToString(new Object[] {e.getData()}));
        // second is a separate object that forwards to first. So after first is removed below, the
        // c event is still recorded once, through second.
        StoreListener second = first::storeEvent;
        store.addStoreListener(first);
        // These changes bypass the store, yet they still reach its listeners. The data is the
        // name, or for a rename the old and new names.
        ctx.bind("a", wls);
        ctx.rename("a", "b");
        ctx.unbind("b");
        store.addStoreListener(second);
        store.removeStoreListener(first);
        ctx.bind("c", wls);
        store.removeStoreListener(second);
        // With both listeners removed, binding d reaches no one, so the list ends at c.
        ctx.bind("d", wls);
        assertEquals(List.of(StoreListener.OBJECT_ADDED + "[a]", StoreListener.OBJECT_RENAMED + "[[a, b]]",
                StoreListener.OBJECT_REMOVED + "[b]", StoreListener.OBJECT_ADDED + "[c]"), seen);
    }
}
