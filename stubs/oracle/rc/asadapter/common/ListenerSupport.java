package oracle.rc.asadapter.common;

import java.util.ArrayList;

/** Stand-in for the adapter library's listener list. */
public abstract class ListenerSupport<L, E> extends ArrayList<L> {
  public void fireEvent(E event) {
    for (L listener : this)
      fireEvent(listener, event);
  }

  public abstract void fireEvent(L listener, E event);
}
