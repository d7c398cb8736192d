package com.cytelin.v21.star.framework.common.factory.chain;

import org.apache.commons.chain.Chain;
import org.apache.commons.chain.Command;

/**
 * An interface that wraps the {@link Chain} to provide access to the {@link Command}s that will be executed.
 * <p/>
 * See {@link DefaultChain} for an example of a {@link Chain} that wraps the {@link Command}s
 */
public interface IChain extends Chain {
	/**
	 * Returns the list of {@link Command}s in this {@link Chain}
	 * @return the list of {@link Command}s in this {@link Chain}
	 */
	abstract Command[] getCommands();
}
