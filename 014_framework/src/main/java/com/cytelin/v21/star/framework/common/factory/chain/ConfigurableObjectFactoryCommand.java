package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;

/**
 * <p/>
 * The chain moves state between the commands using a &lt;key, value&gt; hashmap, namely
 * the {@link ConfigurableObjectFactoryContext}.
 *
 * @see ConfigurableObjectFactoryChain
 * @see ConfigurableObjectFactoryContext
 */
public abstract class ConfigurableObjectFactoryCommand implements Command {

    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Call the implementation of the {@link ConfigurableObjectFactoryCommand#execute(ConfigurableObjectFactoryContext)} with a {@link ConfigurableObjectFactoryContext}
     * @param context to be populated
     * @return always false, so that processing of the chain continues
     * @throws ObjectFactoryException
     */
    public boolean execute(Context context) throws ObjectFactoryException {
        // The cast requires a ConfigurableObjectFactoryContext. Another Context type throws
        // ClassCastException.
        execute((ConfigurableObjectFactoryContext) context);
        // This always returns false, so subclasses cannot stop the chain through this method. To
        // stop it, override execute(Context), as SingletonObjectInstantiationCommand does.
        return false;
    }

    /**
     * Implementations read from and store state in the {@link ConfigurableObjectFactoryContext}.
     *
     * @param context the context to populate
     */
    public abstract void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException;
}
