package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;

/**
 * This command checks if the context holds an {@link ObjectConfiguration} for the required <code>Class</code>.
 */
public class CheckConfigurationCommand implements Command {

	/**
	 *
	 * @param context containing the <code>Class</code>
	 * @return true if no configuration exists for the <code>Class</code>, so that processing stops
	 * @throws ObjectFactoryException
	 */
	public boolean execute(Context context) throws ObjectFactoryException {

		// The cast requires the chain to be run with a ConfigurableObjectFactoryContext. Any other
		// Context fails with a ClassCastException.
		ConfigurableObjectFactoryContext cofContext = (ConfigurableObjectFactoryContext) context;
		ObjectConfiguration config = (ObjectConfiguration) cofContext.getObjectConfiguration();

		// Returning true ends the chain before later commands that read the configuration.
		// ConfigurableObjectFactoryChain counts that as completed, so the context comes back
		// without an instance and the factory falls back to its superclass.
		if (config == null) {
			//if a configuration does not exist for this interface stop processing
			return true;
		} else {
			//configuration does exist so continue processing
			return false;
		}
	}

}
