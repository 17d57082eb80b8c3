package oracle.rc.asadapter.connection;

/** Stand-in for the adapter library's store of named app server providers. */
public interface AppServerProviderStore {
  class StoreException extends Exception {
    public StoreException(String message) {
      super(message);
    }

    public StoreException(String message, Throwable cause) {
      super(message, cause);
    }
  }
}
