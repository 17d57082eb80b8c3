/*
 * A command-line driver for the store. args[0] names the context file, and each later argument is
 * one operation. Every store event is printed as it arrives. Add, update and remove each run their
 * will-check first. Rename acts on the context directly, so only the listener reports it.
 */
import java.io.File;
import java.util.Arrays;

import javax.naming.NamingException;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.jdeveloper.rcasadapter.rescat2.RescatContextStore;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.AppServerProviderStore.StoreException;

/** Does the host's part, as the README shows. */
public class RescatStoreExample {
    public static void main(String[] args) throws Exception {
        AdfJndiContext ctx = new AdfJndiContext(new File(args[0]));
        RescatContextStore store = new RescatContextStore(new RescatContext(ctx), "Application Servers");
        String[] types = {"added", "removed", "renamed"};
        // Event types 0, 1 and 2 index the names in types. Wrapping the data in an array lets
        // deepToString print a rename's data readably, for example "renamed [[a, b]]".
        store.addStoreListener(e -> System.out.println(types[e.getType()] + " " + Arrays.deepToString(new Object[] {e.getData()})));
        for (int i = 1; i < args.length; i++) {
            String[] op = args[i].split("[:=]", 3);
            AppServerProvider provider = op.length > 2 ? new AppServerProvider(op[2]) : null;
            try {
                // An unknown operation matches no case and is skipped without any output.
                switch (op[0]) {
                    case "add" -> { store.willAdd(op[1], provider); store.add(op[1], provider); }
                    case "update" -> { store.willUpdate(op[1], provider); store.update(op[1], provider); }
                    case "remove" -> { store.willRemove(op[1]); store.remove(op[1]); }
                    // For rename:old=new, op[2] is the new name, so the provider built from it
                    // above goes unused here.
                    case "rename" -> ctx.rename(op[1], op[2]);
                }
            } catch (StoreException | NamingException e) {
                System.out.println(args[i] + ": " + e.getMessage());
            }
        }
        System.out.println(store + ": " + store.getAppServerProviderList());
    }
}
