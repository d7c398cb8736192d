package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationException;
import com.cytelin.v21.star.framework.common.factory.ServiceFactory;
import com.cytelin.v21.star.framework.common.factory.chain.config.JackChainConfigurationFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * This is a factory that provides the {@link org.apache.commons.chain.Chain} containing the {@link org.apache.commons.chain.Command}s that will be executed to create an object using {@link ConfigurableObjectFactory}.
 *
 * @see ConfigurableObjectFactoryChain
 */
public abstract class ChainConfigurationFactory extends ServiceFactory {

	protected ILog log = LogFactory.getLog(getClass());

	private static ChainConfigurationFactory instance = null;

	/**
	 * Lazy loaded, cached singleton.
	 * @return	a singleton instance of this factory returned from the factory specified by the {@link ServiceFactory} mechanism
	 */
	public static synchronized ChainConfigurationFactory getInstance() {
		// The instance is resolved once and then cached. Later calls return it without consulting
		// the ServiceFactory mechanism again.
		if (instance == null) {
			// The result is cast, so whatever the mechanism returns must be a
			// ChainConfigurationFactory, or a ClassCastException is thrown here.
			instance = (ChainConfigurationFactory) getServiceInstance(ChainConfigurationFactory.class, JackChainConfigurationFactory.class);
		}
		return instance;
	}

	protected ChainConfigurationFactory() {
		//nothing to do
	}

    /**
	 * Returns the {@link IChain} to execute.
	 *
	 * @return IChain
	 */
	public abstract IChain loadObjectFactoryChain() throws ObjectConfigurationException;
}
