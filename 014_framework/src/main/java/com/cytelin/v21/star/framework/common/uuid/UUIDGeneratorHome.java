/*
 * Factory that hands callers the shared CommonsGenerator as their UUID source.
 */
package com.cytelin.v21.star.framework.common.uuid;

public class UUIDGeneratorHome {

	private UUIDGeneratorHome() {
	}
	
	public static IUUIDGenerator create() {
		return CommonsGenerator.getInstance();
	}

}
