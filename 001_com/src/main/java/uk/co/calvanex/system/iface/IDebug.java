package uk.co.calvanex.system.iface;

import uk.co.calvanex.system.engine2.DebugManager;
import uk.co.calvanex.system.iface2.IDebugManager;

/**
 * The process-wide debug manager, for classes that have no instance to hand.
 */
public interface IDebug
{
  public static final IDebugManager debug = DebugManager.getDefault();
}
