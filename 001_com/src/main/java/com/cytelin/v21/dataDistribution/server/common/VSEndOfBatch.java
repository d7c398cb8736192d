/*
 * Joins EndOfBatch with the IVSEndOfBatch interface and adds no state or behaviour of its own.
 */
package com.cytelin.v21.dataDistribution.server.common;

public class VSEndOfBatch extends EndOfBatch implements IVSEndOfBatch {

	
	/**
	 * Only delegates to the no-argument EndOfBatch constructor.
	 */
	public VSEndOfBatch(){
		super();
	}

}
