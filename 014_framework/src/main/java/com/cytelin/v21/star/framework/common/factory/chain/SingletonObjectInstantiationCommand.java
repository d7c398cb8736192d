package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

import org.apache.commons.chain.Chain;
import org.apache.commons.chain.Context;

/**
 * This command returns an already stored singleton instance if the configuration requires a singleton,
 * otherwise it instantiates the implementation.
 * <p>
 * This class MUST be placed in a {@link SingletonObjectInstantiationChain}, or an exception will be thrown.
 */
public class SingletonObjectInstantiationCommand extends ObjectInstantiationCommand implements IChainAware {

	/**
	 * This stays null until setChain is called. execute dereferences it, so the chain must be
	 * injected first.
	 */
	private SingletonObjectInstantiationChain chain = null;
	
	public void setChain(Chain chain) {
		// Rejecting other chain types here reports misconfiguration when the chain is assembled,
		// not at first use.
		if (chain instanceof SingletonObjectInstantiationChain) {
			this.chain = (SingletonObjectInstantiationChain) chain;
		}
		else {
			throw new UnsupportedOperationException("This command can only be placed "
					+ "in a chain of type SingletonObjectInstantiationChain");
		}
	}

	/**
	 * First checks to see if a singleton already has the instance required by the context.
	 * If an instance already exists, there is no need to instantiate the same class again.
	 * <p>
	 * If no singleton exists yet:
	 * <ul>
	 * <li>calls the execute method on the super. </li>
	 * </ul>
	 * @param context the context to process.
	 * @throws ObjectFactoryException
	 */
	@Override
	public boolean execute(Context context) throws ObjectFactoryException {
		
		ConfigurableObjectFactoryContext cofContext = (ConfigurableObjectFactoryContext) context;
		// This needs a configuration in the context, so a configuration-reading command must come
		// earlier.
		boolean singletonRequired = chain.isSingletonRequired(cofContext);
		Class interfaceClass = cofContext.getInterfaceClass();
		// Even when a singleton is required, the first call falls through and creates the
		// instance, and false lets a later SingletonRecorderCommand store it. A final command must
		// still end the chain.
		if (singletonRequired && chain.containsInstanceOf(interfaceClass)) {
			// Returning true ends the chain, so the recorder and later commands are skipped.
			// populateContext counts this as completed.
			cofContext.setImplementationInstance(chain.getInstance(interfaceClass));
			//return true so that the chain will stop processing here
			return true;
		}
		else {
			//instantiates the implementation via the super class
			super.execute(cofContext);
			//return false so that the chain will continue processing
			return false;
		}
	}
}
