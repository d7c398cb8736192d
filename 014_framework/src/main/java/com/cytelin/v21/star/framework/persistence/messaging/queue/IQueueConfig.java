/*
 * Holds the four string settings of a queue connection: initial context, URL, queue name and
 * factory name. They can be set one by one through the setters, or all at once by configure, which
 * reads them from a Properties object.
 */
package com.cytelin.v21.star.framework.persistence.messaging.queue;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Properties;

public interface IQueueConfig {

    public static final String QUEUE_PARAMETER_NAME = "queueParameterName";
    public static final String FACTORY_PARAMETER_NAME = "factoryParameterName";
    public static final String INITIAL_CONTEXT = "initialContext";
    public static final String URL = "url";
    /**
     * Property keys that configure looks up, each matching one getter/setter pair.
     */
    public static final String QUEUE_NAME = "queueName";
    public static final String FACTORY_NAME = "factoryName";
    public static final String APPLICATION_SUBSYSTEM_NAME = "applicationSubSystemName";

    String getInitialContext();
    String getUrl();
    String getQueueName();
    String getFactoryName();

    void setInitialContext(String value);
    void setUrl(String value);
    void setQueueName(String value);
    void setFactoryName(String value);

    void configure(Properties props) throws PersistenceException;

}
