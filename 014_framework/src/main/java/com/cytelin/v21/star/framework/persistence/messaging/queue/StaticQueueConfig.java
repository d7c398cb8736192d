/*
 * Keeps a queue's connection settings in four plain fields. configure reads all four from
 * Properties under the IQueueConfig key constants and validates them before assigning any. So a
 * failed call leaves every field as it was. The setters assign directly, with no checks.
 */
package com.cytelin.v21.star.framework.persistence.messaging.queue;

import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Properties;

public class StaticQueueConfig implements IQueueConfig {
    /**
     * Each field stays null until its setter or a successful configure assigns it.
     */
    private String initialContext = null;
    private String url = null;
    private String queueName = null;
    private String factoryName = null;

    public String getInitialContext() {
        return initialContext;
    }

    public void setInitialContext(String value) {
        initialContext = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        url = value;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String value) {
        queueName = value;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String value) {
        factoryName = value;
    }

    public void configure(Properties props) throws PersistenceException {

        // Locals shadow the fields on purpose, so nothing is stored until every key has been
        // found.
        String initialContext  = props.getProperty(IQueueConfig.INITIAL_CONTEXT);
        // Only absence is rejected: an empty string passes, and the first missing key throws, so
        // later keys are never examined.
        if (initialContext == null) {
            throw new PersistenceConfigException("initialContext parameter missing from config");
        }
        String url  = props.getProperty(IQueueConfig.URL);
        if (url == null) {
            throw new PersistenceConfigException("url parameter missing from config");
        }
        String queueName  = props.getProperty(IQueueConfig.QUEUE_NAME);
        if (queueName == null) {
            throw new PersistenceConfigException("queueName parameter missing from config");
        }
        String factoryName  = props.getProperty(IQueueConfig.FACTORY_NAME);
        if (factoryName == null) {
            throw new PersistenceConfigException("factoryName parameter missing from config");
        }

        // Reached only when all four keys exist. For example, props with initialContext and url
        // but no queueName throw at the queueName check and leave all fields unchanged.
        this.initialContext = initialContext;
        this.url = url;
        this.queueName = queueName;
        this.factoryName = factoryName;
    }
}
