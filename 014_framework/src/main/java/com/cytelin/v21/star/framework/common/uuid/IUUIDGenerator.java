/*
 * Contract for sources of UUID strings, each call giving a new identifier.
 */
package com.cytelin.v21.star.framework.common.uuid;

public interface IUUIDGenerator {

	public String getNextUUID();
	
}
