package com.cytelin.v21.star.framework.common.factory.chain;

import org.apache.commons.chain.Chain;
import org.apache.commons.chain.Command;

/**
 * An interface that enables a {@link Command} to become aware of the {@link Chain} it is placed in.
 */
public interface IChainAware extends Command {
	/**
	 * Sets the {@link Chain} to which this {@link Command} is configured
	 * @param chain
	 */
	abstract void setChain(Chain chain);
}
