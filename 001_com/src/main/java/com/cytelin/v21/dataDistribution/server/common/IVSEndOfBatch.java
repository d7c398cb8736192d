package com.cytelin.v21.dataDistribution.server.common;

/**
 * If this change request is present, it instructs the server
 * that the store server VM is the end of a batch
 * of changes.
 */

public interface IVSEndOfBatch extends IEndOfBatch
{
}
