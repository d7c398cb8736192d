package com.cytelin.v21.dataDistribution.server.common;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * If this change request is present, it instructs the server
 * that the server containing the change request is the end of a batch
 * of changes.
 */

public class EndOfBatch extends ChangeRequest implements IEndOfBatch
{
}
