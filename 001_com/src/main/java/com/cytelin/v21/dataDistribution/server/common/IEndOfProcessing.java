package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This is the End Of Processing based interface.
 */
public interface IEndOfProcessing extends IChangeRequest {
}
