package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationException;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.factory.chain.test.OverrideImplementationCommand;
import com.cytelin.v21.star.framework.common.factory.chain.test.OverrideObjectConfigurationCommand;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import org.apache.commons.chain.Chain;
import org.apache.commons.chain.Command;

/**
 * This class provides functionality, where, for a given interface, a {@link Chain} of commands
 * is executed to populate a context from which an instance of the interface can be obtained.
 * <p/>
 * The {@link Chain} that should be executed by this class to populate
 * its context is provided by the {@link ChainConfigurationFactory} mechanism.
 *
 */
public class ConfigurableObjectFactoryChain {

    protected ILog log = LogFactory.getLog(getClass());

	/**
     * Fetches and returns the {@link Chain} from the {@link ChainConfigurationFactory#loadObjectFactoryChain() chain fetching} strategy.
     *
     * @return Chain
     * @throws ObjectFactoryException
     */
    protected IChain getChain() throws ObjectFactoryException {
        try {
        	// The chain is requested from the factory on every call. Nothing is cached in this
        	// class.
        	return ChainConfigurationFactory.getInstance().loadObjectFactoryChain();
        }
        catch (ObjectConfigurationException oce) {
            String message = "Error getting chain";
            log.error(message, oce);
            // Configuration errors are rethrown as ObjectFactoryException so callers handle one
            // checked exception type.
            throw new ObjectFactoryException(message, oce);
        }
    }

    /**
     * Creates a context holding the interface class and executes the chain on it.
     *
     * @param interfaceClass the interface of the instance required
     * @return context the result of executing the chain
     * @throws ObjectFactoryException if the execution of the chain is not completed
     */
    protected ConfigurableObjectFactoryContext populateContext(Class interfaceClass) throws ObjectFactoryException {

        //need the interface to populate the context
        ConfigurableObjectFactoryContext context = new ConfigurableObjectFactoryContext();
        // Commands such as ReadObjectConfigurationCommand read the interface from the context, so
        // it must be set before the chain runs.
        context.setInterfaceClass(interfaceClass);

        boolean completed = false;
        try {
            Chain chain = getChain();
            // In commons-chain, true means a command ended processing. False means every command
            // ran and returned false.
            completed = chain.execute(context);
        }
        catch (ObjectFactoryException e) {
            // This is rethrown unchanged so exceptions from commands are not wrapped and logged a
            // second time.
            throw e;
        }
        catch (Exception e) {
            //Catches all other exceptions and throws only these indicating problems
        	String message = "Error getting instance of '" + interfaceClass + "'";
            log.error(message, e);
			throw new ObjectFactoryException(message, e);
        }

        // Running off the end of the chain counts as failure. A working chain must end on a
        // command that returns true, such as EndChainCommand, or a CheckConfigurationCommand that
        // found no configuration.
        if (!completed) {
        	String message = "Error getting instance of '" + interfaceClass + "'";
            log.error(message);
			throw new ObjectFactoryException(message);
        }

        // The context may still lack an instance or a configuration if a command stopped the chain
        // early.
        return context;
    }

    /**
     * Returns the implementation instance of the specified interfaceClass from the populated context.
     *
     * @param interfaceClass the interface of the instance required
     * @return an instance of the implementation of the specified interfaceClass
     * @throws ObjectFactoryException
     */
    public Object getInstance(Class interfaceClass) throws ObjectFactoryException {

		ConfigurableObjectFactoryContext context = populateContext(interfaceClass);
		// This may be null, for example when CheckConfigurationCommand stopped the chain because
		// no configuration exists.
		return context.getImplementationInstance();
    }

    /**
     * Returns {@link ObjectConfiguration} from populated Context.
     *
     * @param interfaceClass the interface of the instance required
     * @return the object configuration of the specified interfaceClass
     * @throws ObjectFactoryException
     */
    public ObjectConfiguration getObjectConfiguration(Class interfaceClass) throws ObjectFactoryException {

		ConfigurableObjectFactoryContext context = populateContext(interfaceClass);
		// The object held in the context is returned as is. ConfigurableObjectFactory clones it
		// before handing it out.
		return context.getObjectConfiguration();
    }

    /**
     * Registers an override <code>ObjectConfiguration</code> for the specified interfaceClass.
     * <p/>
     * The chain must contain an {@link OverrideObjectConfigurationCommand}, otherwise an exception is thrown.
     *
     * @param interfaceClass the interface of the {@link ObjectConfiguration} to set
     * @throws ObjectFactoryException
     */
    public void setObjectConfiguration(Class interfaceClass, ObjectConfiguration objectConfiguration) throws ObjectFactoryException {
    	// Registering is refused unless the chain, including nested IChains, contains the command
    	// class that holds overrides.
    	if (!containsCommand(OverrideObjectConfigurationCommand.class)) {
    		throw new ObjectFactoryException("Overriding of object configuration is currently not configured. "
    				+ "Check that this is test code and then check the chain configuration.");
    	}
    	// The override is stored through a static method of the command class, not on this object.
    	OverrideObjectConfigurationCommand.addOverride(interfaceClass, objectConfiguration);
    }

    /**
     * Returns the {@link Class} of the implementation of the specified <code>interfaceClass</code>
     * from the populated context.
     *
     * @param interfaceClass the interface of the instance required
     * @return the Class of the implementation
     * @throws ObjectFactoryException
     */
    public Class getImplementation(Class interfaceClass) throws ObjectFactoryException {
		ConfigurableObjectFactoryContext context = populateContext(interfaceClass);
		// getImplementationClass reads through the stored configuration, which must be present in
		// the context.
		return context.getImplementationClass();
    }

    /**
     * Registers an override <code>implementationClass</code> for the specified interfaceClass.
     * <p/>
     * The chain must contain an {@link OverrideImplementationCommand}, otherwise an exception is thrown.
     *
     * @param interfaceClass the interface to override the implementation of
     * @throws ObjectFactoryException
     */
    public void setImplementation(Class interfaceClass, Class implementationClass) throws ObjectFactoryException {
    	// This is the same rule as for configuration overrides: the command must be somewhere in
    	// the chain.
    	if (!containsCommand(OverrideImplementationCommand.class)) {
    		throw new ObjectFactoryException("Overriding of implementation is currently not configured. "
    				+ "Check that this is test code and then check the chain configuration.");
    	}
    	OverrideImplementationCommand.addOverride(interfaceClass, implementationClass);
    }

    /**
     * Returns true if the specified command class exists in the chain, else false.
     *
     * @param commandClass the command class to search for
     *
     * @return true if the specified command class exists in the chain, else false.
     *
     * @throws ObjectFactoryException
     */
    public boolean containsCommand(Class commandClass) throws ObjectFactoryException {
    	// The chain is loaded from the factory again for each check.
    	return containsCommand(getChain(), commandClass);
    }

    /**
     * Returns true if the specified command class exists in the specified chain, else false.
     *
     * @param chain where to search for the command class in.
     * @param commandClass the command class to search for.
     *
     * @return true if the specified command class exists in the specified chain, else false.
     *
     * @throws ObjectFactoryException
     */
    protected boolean containsCommand(IChain chain, Class commandClass) throws ObjectFactoryException {
    	// The search is depth-first in chain order and stops at the first match.
    	Command[] commands = chain.getCommands();
    	for (int i = 0; i < commands.length; i++) {
			// isInstance also matches subclasses of commandClass.
			if (commandClass.isInstance(commands[i])) {
				return true;
			}
			//search nested chains recursively
			else if (commands[i] instanceof IChain) {
				if (containsCommand((IChain) commands[i], commandClass)) {
					return true;
				}
			}
		}
    	return false;
    }
}
