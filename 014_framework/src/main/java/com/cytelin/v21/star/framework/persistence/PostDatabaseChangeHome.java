package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton. It forwards database change notifications to the IPostDatabaseChange
 * classes listed under the postDatabaseChange configuration node.
 */
public class PostDatabaseChangeHome implements Configurable
{
    // name of the configuration node listing the implementations
    public static final String CONFIG_NODE_NAME = "postDatabaseChange";

    /** singleton instance */
    private static PostDatabaseChangeHome instance = null;
    
    /** Provides the common interface for (categorized) logging */
    protected ILog log = LogFactory.getLog(PostDatabaseChangeHome.class);

    /** the configured IPostDatabaseChange implementation classes */
    private List configuredImplementations = null;

    /** private constructor so that the class cannot be instantiated */
    private PostDatabaseChangeHome()
    {
        try
        {
            // Registering is what gets configure called. If it fails, the error is logged and
            // rethrown, so no instance is stored and the next getInstance tries again.
            ConfigManager.getInstance().register(this);
        }
        catch (ConfigException ce)
        {
            log.fatal("Cannot configure DAOHome", ce);
            throw new IllegalStateException("Cannot configure PostDatabaseChangeHome: " + ce.getMessage(), ce);
        }
    }

    /**
     * Get the single instance of PostDatabaseChangeHome.
     * @return PostDatabaseChangeHome the singleton instance
     */
    public static synchronized PostDatabaseChangeHome getInstance()
    {
        if (instance == null)
        {
            instance = new PostDatabaseChangeHome();
        }

        return instance;
    }

    /**
     * Reset for testing.
     */
    public static synchronized void resetInstanceForTesting()
    {
        // The next getInstance builds and registers a fresh instance.
        instance = null;
    }

    /**
     * This method should NOT be called but the ConfigManager when this 
     * implementation is loaded.
     *
     * @param config the <code>Configuration</code> reference where the
     * configuration can be accessed
     *
     * @exception ConfigException if the configuration has missing or invalid 
     * settings
     */
    public void configure(final Configuration config) throws ConfigException
    {
        // A new list is created on every call, so reconfiguring replaces the previous
        // implementations instead of adding to them.
        configuredImplementations = new ArrayList();

        Iterator it = config.getSubEntries(CONFIG_NODE_NAME);

        // A missing node is only logged. The list stays empty and every notification then does
        // nothing.
        if (it == null)
        {
            log.error("No 'postDatabaseChange' node found in jack-config.xml");
        }
        else
        {
            while (it.hasNext())
            {
                String entryName = (String) it.next();
                // Only the class is stored. Instances are created per notification.
                Class entryValue = config.getClass(entryName);

                configuredImplementations.add(entryValue);

                if (log.isDebugEnabled())
                {
                    log.debug("Added IPostDatabaseChange: " + entryValue);
                }
            }
        }
    }

    /**
     * Notify all configured implementations about changed data.
     * @param application the scope to which the changes have been applied 
     * @param xmlFragments an array of XML messages describing the changed data
     * @throws PersistenceException if an error occurs
     */
    public void databaseChanged(final String application,
                                final String[] xmlFragments)
            throws PersistenceException
    {
        // Checked before any implementation runs. xmlFragments is passed on unchecked and may be
        // null.
        if (application == null)
        {
            throw new IllegalArgumentException("application cannot be null");
        }

        Iterator it = configuredImplementations.iterator();

        while (it.hasNext())
        {
            try
            {
                // A new instance is created per call and per implementation. Each class therefore
                // needs an accessible no-argument constructor, and its instance fields do not
                // survive between notifications.
                IPostDatabaseChange postDbChange = 
                    (IPostDatabaseChange) ((Class) it.next()).newInstance();

                postDbChange.databaseChanged(application, xmlFragments);
            }
            catch (Exception e)
            {
                // Any failure stops the loop, whether it comes from creating the instance or from
                // inside its own databaseChanged. Implementations earlier in configuration order
                // have already run, and later ones are not notified.
                log.error("Caught: ", e);
                throw new PersistenceException("Failed to create "
                        + "IPostDatabaseChange instance", e);
            }
        }
    }

    /**
     * Pass the messages describing the entity data changes to all configured
     * implementations.
     * @param messages a list of the messages to be sent
     * @throws PersistenceException if an error occurs
     */
    public void sendMessages(final List messages) throws PersistenceException
    {
        // Same pattern as databaseChanged: one fresh instance per implementation, in configuration
        // order, and the first failure aborts the rest.
        Iterator it = configuredImplementations.iterator();

        while (it.hasNext())
        {
            try
            {
                IPostDatabaseChange postDbChange = 
                   (IPostDatabaseChange) ((Class) it.next()).newInstance();

                postDbChange.sendMessages(messages);
            }
            catch (Exception e)
            {
                log.error("Caught: ", e);
                throw new PersistenceException("Failed to create "
                        + "IPostDatabaseChange instance", e);
            }
        }
    }
    
    /**
     * Sends the collection to some post processing class.
     * @param dtos to be used.
     * @throws PersistenceException if an error occurs
     */
    public void databaseChanged(Collection dtos) throws PersistenceException
    {
        Iterator it = configuredImplementations.iterator();

        while (it.hasNext())
        {
            try
            {
                IPostDatabaseChange postDbChange = 
                   (IPostDatabaseChange) ((Class) it.next()).newInstance();
                postDbChange.databaseChanged(dtos);
            }
            catch (Exception e)
            {
                log.error("Caught: ", e);
                throw new PersistenceException("Failed to create "
                        + "IPostDatabaseChange instance", e);
            }
        }
    }
    
    /**
     * Sends the entity to some post processing class.
     * @param dto to be used.
     * @throws PersistenceException if an error occurs
     */
    public void databaseChanged(PersistenceEntity dto) throws PersistenceException
    {
        Iterator it = configuredImplementations.iterator();

        while (it.hasNext())
        {
            try
            {
                IPostDatabaseChange postDbChange = 
                   (IPostDatabaseChange) ((Class) it.next()).newInstance();
                postDbChange.databaseChanged(dto);
            }
            catch (Exception e)
            {
                log.error("Caught: ", e);
                throw new PersistenceException("Failed to create "
                        + "IPostDatabaseChange instance", e);
            }
        }
    }
    
    /**
     * Sends the entity together with the executed action to the post
     * processing classes.
     * @param dto to be used.
     * @param action the action that was executed.
     * @throws PersistenceException if an error occurs
     */
    public void databaseChanged(DbEntity dto, int action)
            throws PersistenceException
    {
        Iterator it = configuredImplementations.iterator();

        while (it.hasNext())
        {
            try
            {
                IPostDatabaseChange postDbChange = 
                    (IPostDatabaseChange) ((Class) it.next()).newInstance();
                postDbChange.databaseChanged(dto, action);
            }
            catch (Exception e)
            {
                log.error("Caught: ", e);
                throw new PersistenceException("Failed to create "
                        + "IPostDatabaseChange instance", e);
            }
        }
    }
    
}
