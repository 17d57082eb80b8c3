package oracle.rc.asadapter.connection;

/** Stand-in for the adapter library's store listener. */
public interface StoreListener {
  int OBJECT_ADDED = 0, OBJECT_REMOVED = 1, OBJECT_RENAMED = 2;

  void storeEvent(AsAdapterEvent event);
}
