package oracle.jdeveloper.rescat2.nodes;

import oracle.adf.share.jndi.AdfJndiContext;

/** Stand-in for the host's resource catalog node. */
public class RescatContext {
  private final AdfJndiContext ctx_;

  public RescatContext(AdfJndiContext ctx) {
    ctx_ = ctx;
  }

  public AdfJndiContext getConnectionContext() {
    return ctx_;
  }
}
