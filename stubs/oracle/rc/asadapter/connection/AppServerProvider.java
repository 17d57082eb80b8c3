package oracle.rc.asadapter.connection;

import java.io.Serializable;

/** Stand-in for the adapter library's app server connection, made with its URL. */
public class AppServerProvider implements Serializable {
  private final String url_;

  public AppServerProvider(String url) {
    url_ = url;
  }

  @Override
  public String toString() {
    return url_;
  }
}
