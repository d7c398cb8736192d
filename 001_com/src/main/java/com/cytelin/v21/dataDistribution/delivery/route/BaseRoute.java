package com.cytelin.v21.dataDistribution.delivery.route;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;

/**
 * A routing table (a service named on a page, e.g. "AllTillsRoute"): where a delivery for a
 * target goes next from this node, and whether this node is itself a target.
 */
public abstract class BaseRoute extends BasicSupport
{
    public abstract List<InetAddress> getNextNodes(String target) throws VException, IOException;

    public abstract boolean isLocalATarget(String target) throws VException, IOException;
}
