package com.cytelin.v21.star.framework.common.factory.chain;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;

/**
 * A marker command that ends chain processing.
 * <p/>
 * This command always returns true (which, according to the
 * {@link Command#execute(Context)} method, means that processing
 * of the chain should stop here).
 *
 **/
public class EndChainCommand implements Command {

    /**
     * Place this last. ConfigurableObjectFactoryChain treats a chain that runs through without a
     * true result as a failure.
     */
    public boolean execute(Context context) throws Exception {
        //By returning true instructs the chain to STOP processing and so end this chain
        return true;
    }

}
