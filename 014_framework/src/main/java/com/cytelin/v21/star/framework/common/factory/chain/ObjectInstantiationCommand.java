package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

/**
 * This is the simplest command in the chain execution and therefore simply
 * instantiates the implementationClass and stores it in the standard <code>&lt;key, value&gt;</code> hashmap.
 */
public class ObjectInstantiationCommand extends ConfigurableObjectFactoryCommand {

    /**
	 * <ul>
	 * <li>Retrieves the implementationClass from the context.</li>
	 * <li>Instantiates the implementationClass.</li>
	 * <li>Stores this instance in the &lt;key, value&gt; hashmap with the key <code>implementationObject</code>.</li>
	 * </ul>
	 */
	@Override
	public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {

        // This reads through the context's configuration, so a configuration must already be in
        // the context.
        Class implClass = context.getImplementationClass();
        // A configuration with no implementation class is an error here, not a reason to skip.
        if (implClass == null) {
            throw new ObjectFactoryException("Implementation class is null for interface '" + context.getInterfaceClass() + "'");
        }

        try {
            // newInstance needs an accessible no-argument constructor. Any failure, including a
            // checked exception thrown by the constructor, is wrapped below.
            context.setImplementationInstance(implClass.newInstance());
        }
        catch (Exception e) {
            //Catches all exceptions and wraps them
            throw new ObjectFactoryException("Error instantiating implementation class '" + implClass + "'", e);
        }
    }

}
