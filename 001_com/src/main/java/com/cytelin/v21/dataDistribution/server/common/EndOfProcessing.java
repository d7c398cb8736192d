package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * Change request that marks the end of processing.
 *
 */
public class EndOfProcessing extends ChangeRequest
	implements IEndOfProcessing {

}
