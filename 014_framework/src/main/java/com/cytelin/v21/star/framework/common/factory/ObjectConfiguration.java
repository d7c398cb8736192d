package com.cytelin.v21.star.framework.common.factory;

import java.util.Properties;

/**
 * The configuration of one interface: the class that implements it and the properties of that
 * implementation (e.g. "singleton").
 */
public class ObjectConfiguration implements Cloneable {

	private Class interfaceClass;

	private Class implementationClass;

	private Properties properties = new Properties();

	public ObjectConfiguration(Class interfaceClass, Class implementationClass) {
		this.interfaceClass = interfaceClass;
		this.implementationClass = implementationClass;
	}

	public Class getInterfaceClass() {
		return interfaceClass;
	}

	public Class getImplementationClass() {
		return implementationClass;
	}

	public void setImplementationClass(Class implementationClass) {
		this.implementationClass = implementationClass;
	}

	public Properties getProperties() {
		return properties;
	}

	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/**
	 * A copy with its own properties, so changing the copy leaves this configuration as it is.
	 */
	public Object clone() {
		ObjectConfiguration copy = new ObjectConfiguration(interfaceClass, implementationClass);
		copy.properties.putAll(properties);
		return copy;
	}
}
