/*
 * Keeps AppServerProvider objects as named bindings in one AdfJndiContext, wraps naming and I/O
 * failures from lookup, bind and save in ConnectionException, and lists only bindings holding
 * providers.
 */
package oracle.rc.asadapter.connection;

import java.io.IOException;
import java.util.*;

import javax.naming.NamingException;
import javax.naming.event.*;

import oracle.adf.share.jndi.AdfJndiContext;

/** Stand-in for the adapter library's view of a context as app server providers. */
public class ContextAdapter {
  private final AdfJndiContext ctx_;

  public ContextAdapter(AdfJndiContext ctx) {
    ctx_ = ctx;
  }

  public AppServerProvider getAppServerProvider(String name) throws ConnectionException {
    try {
      return (AppServerProvider) ctx_.lookup(name);
    } catch (NamingException e) {
      throw new ConnectionException(e);
    }
  }

  public void addAppServerProvider(String name, AppServerProvider provider) throws ConnectionException {
    try {
      ctx_.bind(name, provider);
    } catch (NamingException e) {
      throw new ConnectionException(e);
    }
  }

  public void updateAppServerProvider(String name, AppServerProvider provider) throws ConnectionException {
    ctx_.rebind(name, provider);
  }

  public void removeAppServerProvider(String name) throws ConnectionException {
    ctx_.unbind(name);
  }

  public void save() throws ConnectionException {
    try {
      ctx_.save();
    } catch (IOException e) {
      throw new ConnectionException(e);
    }
  }

  public List<Map.Entry<String, AppServerProvider>> getAppServerProviders() {
    List<Map.Entry<String, AppServerProvider>> providers = new ArrayList<>();
    for (Map.Entry<String, Object> binding : ctx_.getBindings().entrySet())
      if (binding.getValue() instanceof AppServerProvider provider)
        providers.add(Map.entry(binding.getKey(), provider));
    return providers;
  }

  public void addContextListener(NamingListener listener) {
    ctx_.addNamingListener("", EventContext.ONELEVEL_SCOPE, listener);
  }

  public void removeContextListener(NamingListener listener) {
    ctx_.removeNamingListener(listener);
  }
}
