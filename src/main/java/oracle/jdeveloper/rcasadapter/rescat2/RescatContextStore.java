/*
 * Exposes a JNDI-backed context as a named store of app server providers. Each add, update and
 * remove goes through a ContextAdapter and is saved right after. The will* methods are pre-checks:
 * they look the name up and turn the result into a StoreException. Store listeners are kept in a
 * ListenerSupport. The first one added attaches a single namespace listener to the context and the
 * matching last removal detaches it, so naming events become store events only while someone
 * listens.
 */
package oracle.jdeveloper.rcasadapter.rescat2;

import java.util.List;
import java.util.Map;

import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingExceptionEvent;
import javax.swing.Icon;

import oracle.adf.share.jndi.AdfJndiContext;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.rc.asadapter.common.ListenerSupport;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.AppServerProviderStore;
import oracle.rc.asadapter.connection.AsAdapterEvent;
import oracle.rc.asadapter.connection.ConnectionException;
import oracle.rc.asadapter.connection.ContextAdapter;
import oracle.rc.asadapter.connection.StoreListener;

public class RescatContextStore implements AppServerProviderStore {
    final ContextAdapter rcCtxAdapter_;
    final String name_;

    public RescatContextStore(RescatContext rc, String name) {
        this(rc.getConnectionContext(), name);
    }

    public RescatContextStore(AdfJndiContext ctx, String name) {
        rcCtxAdapter_ = new ContextAdapter(ctx);
        name_ = name;
    }

    /**
     * A successful lookup means the name is already taken and a ConnectionException means it is
     * free. A ClassCastException from the lookup is also treated as the name being taken.
     */
    public void willAdd(String name, AppServerProvider provider) throws AppServerProviderStore.StoreException {
        boolean nameExistsError = false;
        try {
            rcCtxAdapter_.getAppServerProvider(name);
            nameExistsError = true;
        } catch (ConnectionException ce) {
            //good, we don't have that name
        } catch (ClassCastException ce) {
            nameExistsError = true;
        }
        if (nameExistsError)
            throw new StoreException("Name already exists");
    }

    /**
     * Only a ConnectionException fails this check; a ClassCastException from the lookup is not
     * caught here and reaches the caller.
     */
    public void willUpdate(String name, AppServerProvider provider) throws AppServerProviderStore.StoreException {
        try {
            rcCtxAdapter_.getAppServerProvider(name);
        } catch (ConnectionException ce) {
            throw new StoreException("Name does not exist");
        }
    }

    public void willRemove(String name) throws AppServerProviderStore.StoreException {
        try {
            rcCtxAdapter_.getAppServerProvider(name);
        } catch (ConnectionException ce) {
            throw new StoreException("Name does not exist");
        }
    }

    /**
     * save runs only if the add itself succeeded; a failure in either step is wrapped with the
     * original exception kept as the cause.
     */
    public void add(String key, AppServerProvider val) throws StoreException {
        try {
            rcCtxAdapter_.addAppServerProvider(key, val);
            rcCtxAdapter_.save();
        } catch (ConnectionException ce) {
            throw new StoreException("Unable to add to AppServer store", ce);
        }
    }

    public void remove(String key) throws StoreException {
        try {
            rcCtxAdapter_.removeAppServerProvider(key);
            rcCtxAdapter_.save();
        } catch (ConnectionException ce) {
            // Only the message of the ConnectionException is passed on, not the exception itself.
            throw new StoreException(ce.getMessage());
        }
    }

    public void update(String key, AppServerProvider provider) throws StoreException {
        try {
            rcCtxAdapter_.updateAppServerProvider(key, provider);
            rcCtxAdapter_.save();
        } catch (ConnectionException ce) {
            throw new StoreException(ce.getMessage());
        }
    }

    public List<Map.Entry<String, AppServerProvider>> getAppServerProviderList() {
        return rcCtxAdapter_.getAppServerProviders();
    }

    /**
     * @inheritDoc
     */
    @Override
    public String toString() {
        return getShortLabel();
    }

    /**
     * @inheritDoc
     */
    public String getDisplayName() {
        return getShortLabel();
    }

    /**
     * Turns JNDI namespace events into store events whose source is this inner listener rather
     * than the store. A rename carries a two-element array holding the old name, then the new one.
     * Naming exceptions are ignored.
     */
    class RcsNSChangeListener implements NamespaceChangeListener {
        public void objectAdded(NamingEvent evt) {
            listenerSupport_.fireEvent(new AsAdapterEvent(this, StoreListener.OBJECT_ADDED, evt.getNewBinding().getName()));
        }
        public void objectRemoved(NamingEvent evt) {
            listenerSupport_.fireEvent(new AsAdapterEvent(this, StoreListener.OBJECT_REMOVED, evt.getOldBinding().getName()));
        }
        public void objectRenamed(NamingEvent evt) {
            final String[] oldNew = new String[]
                {
                    evt.getOldBinding().getName(),
                    evt.getNewBinding().getName(),
                };
            listenerSupport_.fireEvent(new AsAdapterEvent(this, StoreListener.OBJECT_RENAMED, oldNew));
        }
        public void namingExceptionThrown(NamingExceptionEvent evt) {
        }
    }
    /**
     * Counts addStoreListener calls so that the one reused listener instance below is attached
     * once and can later be removed as the same object.
     */
    private int listenersCount_ = 0;
    private RcsNSChangeListener rcsNSChangeListener_ = new RcsNSChangeListener();

    /**
     * The override defines how a single event reaches a single listener: by calling its
     * storeEvent.
     */
    final ListenerSupport<StoreListener, AsAdapterEvent> listenerSupport_ = new ListenerSupport<StoreListener, AsAdapterEvent>() {
        @Override
        public void fireEvent(StoreListener listener, AsAdapterEvent event) {
            listener.storeEvent(event);
        }
    };

    public void addStoreListener(StoreListener storeListener) {
        listenerSupport_.add(storeListener);
        maybeAddNamingListener();
    }

    public void removeStoreListener(StoreListener storeListener) {
        listenerSupport_.remove(storeListener);
        maybeRemoveNamingListener();
    }

    void maybeAddNamingListener() {
        // Post-increment attaches only on the move from 0 to 1; for example, a second registration
        // raises the count from 1 to 2 and attaches nothing.
        if (listenersCount_++ == 0)
            rcCtxAdapter_.addContextListener(rcsNSChangeListener_);
    }

    void maybeRemoveNamingListener() {
        // Pre-decrement detaches only when the count drops to 0. The counter follows calls, not
        // the listener set, so each removeStoreListener should pair with an earlier
        // addStoreListener.
        if (--listenersCount_ == 0)
            rcCtxAdapter_.removeContextListener(rcsNSChangeListener_);
    }

    public String getShortLabel() {
        return name_;
    }

    public String getLongLabel() {
        return getShortLabel();
    }

    public Icon getIcon() {
        // No icon is supplied, so callers always get null.
        return null;
    }

    public String getToolTipText() {
        return name_;
    }
}
