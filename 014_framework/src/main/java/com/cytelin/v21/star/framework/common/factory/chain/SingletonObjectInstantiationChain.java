package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;

import java.util.HashMap;

/**
 * This is to hold on to the singleton instances.
 */
public class SingletonObjectInstantiationChain extends DefaultChain {

	/**
	 * The map is keyed by interface class, one instance each. It lives only as long as this chain
	 * object, so singletons last only while the same chain instance is reused.
	 */
	protected HashMap singletonInstances = new HashMap();
	
	/**
	 * Returns whether the implementation should be a singleton or not.
	 * @return if the implementation should be a singleton or not.
	 */
	public boolean isSingletonRequired(ConfigurableObjectFactoryContext context) {
		ObjectConfiguration config = context.getObjectConfiguration();
		// This defaults to "false" when the property is absent. parseBoolean ignores case, so
		// "TRUE" enables it, while "yes" or "1" leaves it off.
		String timeMethods = config.getProperty("singleton", "false");
		return Boolean.parseBoolean(timeMethods);
	}

	/**
	 * Sets the instance.
	 * @param interfaceClass the class.
	 * @param implementationInstance the instance. 
	 */
	public void setInstance(Class interfaceClass, Object implementationInstance) {
		singletonInstances.put(interfaceClass, implementationInstance);
	}
	
	/**
	 * @return true if this chain stores the specified class.
	 */
	public boolean containsInstanceOf(Class interfaceClass) {
		// containsKey is used rather than a get null check, so a stored null still counts as
		// present.
		return singletonInstances.containsKey(interfaceClass);
	}
	
	/**
	 * @return the singleton instance of the value held at the specified class.
	 */
	public Object getInstance(Class interfaceClass) {
		return singletonInstances.get(interfaceClass);
	}
}
