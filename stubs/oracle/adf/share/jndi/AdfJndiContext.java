package oracle.adf.share.jndi;

import java.io.*;
import java.util.*;

import javax.naming.*;
import javax.naming.event.*;

/** Stand-in for the host's connection context: bindings in memory, kept in a file by save(). */
public class AdfJndiContext extends InitialContext implements EventContext {
  private final File file_;
  private LinkedHashMap<String, Object> bindings_ = new LinkedHashMap<>();
  private final List<NamingListener> listeners_ = new ArrayList<>();

  @SuppressWarnings("unchecked")
  public AdfJndiContext(File file) throws Exception {
    super(true);
    file_ = file;
    if (file.exists()) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        bindings_ = (LinkedHashMap<String, Object>) in.readObject();
      }
    }
  }

  public void save() throws IOException {
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file_))) {
      out.writeObject(bindings_);
    }
  }

  public Map<String, Object> getBindings() {
    return bindings_;
  }

  public Object lookup(String name) throws NamingException {
    Object obj = bindings_.get(name);
    if (obj == null)
      throw new NameNotFoundException(name);
    return obj;
  }

  public void bind(String name, Object obj) throws NamingException {
    put(name, obj);
    fire(NamingEvent.OBJECT_ADDED, new Binding(name, obj), null);
  }

  public void rebind(String name, Object obj) {
    bindings_.put(name, obj);
  }

  public void unbind(String name) {
    Object old = bindings_.remove(name);
    if (old != null)
      fire(NamingEvent.OBJECT_REMOVED, null, new Binding(name, old));
  }

  public void rename(String oldName, String newName) throws NamingException {
    Object obj = lookup(oldName);
    put(newName, obj);
    bindings_.remove(oldName);
    fire(NamingEvent.OBJECT_RENAMED, new Binding(newName, obj), new Binding(oldName, obj));
  }

  private void put(String name, Object obj) throws NamingException {
    if (bindings_.putIfAbsent(name, obj) != null)
      throw new NameAlreadyBoundException(name);
  }

  private void fire(int type, Binding newBinding, Binding oldBinding) {
    for (NamingListener listener : listeners_)
      new NamingEvent(this, type, newBinding, oldBinding, null).dispatch(listener);
  }

  /**
   * This stub ignores target and scope, so each listener hears every change in the context. The
   * EventContext contract instead limits events to the named target and the given scope.
   */
  public void addNamingListener(String target, int scope, NamingListener listener) {
    listeners_.add(listener);
  }

  public void addNamingListener(Name target, int scope, NamingListener listener) {
    listeners_.add(listener);
  }

  public void removeNamingListener(NamingListener listener) {
    listeners_.remove(listener);
  }

  public boolean targetMustExist() {
    return false;
  }
}
