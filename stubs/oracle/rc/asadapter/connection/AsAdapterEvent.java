package oracle.rc.asadapter.connection;

import java.util.EventObject;

/** Stand-in for the adapter library's store event: a type and its data. */
public class AsAdapterEvent extends EventObject {
  private final int type_;
  private final Object data_;

  public AsAdapterEvent(Object source, int type, Object data) {
    super(source);
    type_ = type;
    data_ = data;
  }

  public int getType() {
    return type_;
  }

  public Object getData() {
    return data_;
  }
}
