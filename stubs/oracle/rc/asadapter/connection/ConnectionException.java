package oracle.rc.asadapter.connection;

/** Stand-in for the adapter library's wrapper of a naming or I/O failure. */
public class ConnectionException extends Exception {
  public ConnectionException(Exception cause) {
    super(cause.getMessage(), cause);
  }
}
