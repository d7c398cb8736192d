package com.cytelin.v21.star.framework.common.factory.chain.config;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationException;
import com.cytelin.v21.star.framework.common.factory.chain.ChainConfigurationFactory;
import com.cytelin.v21.star.framework.common.factory.chain.IChain;
import com.cytelin.v21.star.framework.common.factory.chain.IChainAware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.chain.Command;

/**
 * Implementation of ChainConfigurationFactory that gets it's configuration from the JACK Config Package.
 * 
 */
public class JackChainConfigurationFactory extends ChainConfigurationFactory implements Configurable {

    // this will be retrieved from ConfigManager.
    protected IChain configuredChain;

    /**
     * Gets the configured chain from the ConfigManager.
     */
    public IChain loadObjectFactoryChain() throws ObjectConfigurationException {
        // configuredChain is only assigned in configure(), so this returns null unless registering
        // has caused configure() to run. Once it is set, later calls skip registration and return
        // the same chain.
        if (configuredChain == null) {
            try {
                ConfigManager.getInstance().register(this);
            } catch (ConfigException ce) {
                throw new ObjectConfigurationException("Could not get ConfigManager", ce);
            }
        }

        return configuredChain;
    }

    // ---------- Configurable implementation
    public void configure(Configuration config) throws ConfigException {
        // The prefix is the key of the root chain node; everything below it is read recursively by
        // configureChain.
        String prefix = config.getKeyPrefix(this.getClass());
        configuredChain = configureChain(config, prefix);
    }

    /**
     * Recursively configures a chain and all of it's commands. Just iterate over the sub-entries and sub-nodes. Any sub-entries are treated as
     * commands. Any sub-nodes are treated as chains
     */
    @SuppressWarnings("unchecked")
    private IChain configureChain(Configuration config, String chainNode) throws ConfigException {
        IChain chain = null;
        // This key is skipped in the entry loop below so the chain's own implementation class is
        // never turned into a command.
        String chainImplEntry = chainNode + "." + "chainImpl";

        try {
            // first get the chain implementation
            Class chainImpl = config.getClass(chainNode + "." + "chainImpl");
            // The class needs an accessible no-argument constructor. Any failure other than
            // ConfigException is wrapped in one.
            chain = (IChain) chainImpl.newInstance();
        } catch (ConfigException ce) {
            throw ce;
        } catch (Exception e) {
            throw new ConfigException("Exception getting chain implementation", e);
        }

        // Sub-node keys are collected first so that an entry whose key is also a node becomes a
        // nested chain rather than a command class.
        List subNodes = new ArrayList();
        Iterator it = config.getSubNodes(chainNode);
        // at this point, iterate over subnodes and keep a collection of them.
        while (it.hasNext()) {
            String subNode = (String) it.next();
            subNodes.add(subNode);
        }

        // next run through all of the sub-entries. Either create a command object and add it to the chain, or check to see
        // if the sub-entry is actually a sub-node. If it is a subnode, configure a new chain and recurse into into the chain
        it = config.getSubEntries(chainNode);

        while (it.hasNext()) {
            String entryKey = (String) it.next();
            // make sure that we don't create a chain object out of the ChainImpl entry
            if ( !chainImplEntry.equals(entryKey)) {
                Command command = null;
                Object component;

                // Recursion depth follows the nesting depth of the configuration. A nested chain
                // that is IChainAware is given its enclosing chain below.
                if (subNodes.contains(entryKey)) {
                    component = configureChain(config, entryKey);
                } else {
                    try {
                        Class commandClass = config.getClass(entryKey);
                        // A class that is not a Command fails this cast and is reported as a
                        // ConfigException.
                        component = (Command) commandClass.newInstance();
                    } catch (ConfigException ce) {
                        throw ce;
                    } catch (Exception e) {
                        throw new ConfigException("Exception getting command implementation", e);
                    }

                }
                // now we have a component, which could be a chain or a command.
                // if it is chain aware, set the instance variable.
                if (component instanceof IChainAware) {
                    ((IChainAware) component).setChain(chain);
                }

                // Commands are added in the order the configuration returns its sub-entries.
                chain.addCommand((Command) component);
            }
        }

        return chain;
    }

}
