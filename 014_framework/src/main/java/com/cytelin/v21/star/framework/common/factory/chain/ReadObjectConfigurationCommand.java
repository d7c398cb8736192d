package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationException;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

/**
 * This command retrieves the appropriate {@link ObjectConfiguration} for the interfaceClass
 * stored in the context and simply stores it in the standard &lt;key, value&gt; hashmap held in the
 * {@link ConfigurableObjectFactoryContext Configurable Object Factory Context}.
 *
 * <p/>
 * This {@link ObjectConfiguration} could then be used by other commands following it
 * in the chain when executed.
 */
public class ReadObjectConfigurationCommand extends ConfigurableObjectFactoryCommand {

	/**
     * <ul>
     * <li>Retrieves the object configuration from the {@link ObjectConfigurationFactory}.
     * <li>Stores this object configuration in the &lt;key, value&gt;
     * hashmap with the key <code>objectConfiguration</code>.
     * </ul>
     */
    @Override
    public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {

        // populateContext sets this before the chain runs.
        Class interfaceClass = context.getInterfaceClass();
        // A null interface is reported here instead of being passed to the configuration factory.
        if (interfaceClass == null) {
            throw new ObjectFactoryException("Interface class is null");
        }

        try {
            ObjectConfiguration config = ObjectConfigurationFactory.getInstance().getObjectConfiguration(interfaceClass);
            // This is stored as returned, including null, so a following CheckConfigurationCommand
            // can end the chain.
            context.setObjectConfiguration(config);
        }
        catch (ObjectConfigurationException oce) {
            String message = "Error getting configuration for interface '" + interfaceClass + "'";
            log.error(message, oce);
            // This is logged and wrapped so the chain sees an ObjectFactoryException, which
            // populateContext rethrows unwrapped.
            throw new ObjectFactoryException(message, oce);
        }
    }
}
