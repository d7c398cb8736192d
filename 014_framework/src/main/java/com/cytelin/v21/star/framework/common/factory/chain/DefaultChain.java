package com.cytelin.v21.star.framework.common.factory.chain;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.impl.ChainBase;

/**
 * Wrapping implementation of {@link ChainBase} that provides access to the {@link ChainBase#commands} field.
 */
public class DefaultChain extends ChainBase implements IChain {

	/**
	 * Returns the list of {@link Command}s in this chain
	 * @return the list of {@link Command}s in this chain
	 */
	public Command[] getCommands() {
		// This returns the array held by ChainBase itself, so callers must not modify it.
		return commands;
	}
}
