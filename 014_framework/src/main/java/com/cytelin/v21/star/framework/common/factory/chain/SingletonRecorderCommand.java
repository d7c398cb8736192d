package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

import org.apache.commons.chain.Chain;

/**
 * This command records the implementation instance in its chain if the configuration requires a singleton.
 * <p>
 * This class MUST be placed in a {@link SingletonObjectInstantiationChain}, or an exception will be thrown.
 */
public class SingletonRecorderCommand extends ConfigurableObjectFactoryCommand implements IChainAware {

	/**
	 * This stays null until setChain. It must be the same SingletonObjectInstantiationChain as the
	 * instantiation command's, so both use one map.
	 */
	private SingletonObjectInstantiationChain chain = null;
	
	public void setChain(Chain chain) {
		if (chain instanceof SingletonObjectInstantiationChain) {
			this.chain = (SingletonObjectInstantiationChain) chain;
		}
		else {
			throw new UnsupportedOperationException("This command can only be placed "
					+ "in a chain of type SingletonObjectInstantiationChain");
		}
	}

	/**
	 * If a singleton is required, stores the implementation instance of the context
	 * in the chain under the interface class.
	 * @param context the context to process.
	 * @throws ObjectFactoryException
	 */
	@Override
	public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {
		
		// This must run after the instantiation command. It records whatever instance is in the
		// context at that point, including null.
		boolean singletonRequired = chain.isSingletonRequired(context);
		if (singletonRequired) {
			Class interfaceClass = context.getInterfaceClass();
			Object implementationInstance = context.getImplementationInstance();
			// A later put for the same interface replaces the earlier instance.
			chain.setInstance(interfaceClass, implementationInstance);
		}
	}
}
