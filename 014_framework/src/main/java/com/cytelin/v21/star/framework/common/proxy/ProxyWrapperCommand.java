package com.cytelin.v21.star.framework.common.proxy;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryCommand;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryContext;

/**
 * A generic ProxyWrapperCommand. Use this class to provide the ChainFactory infrastructure with a generic Command that
 * can provide Proxy implementations.
 */
public abstract class ProxyWrapperCommand extends ConfigurableObjectFactoryCommand {
    /**
     * Returns true if proxying is enabled, otherwise false.
     *
     * @param context The ObjectFactoryContext for this command.
     * @return Whether ProxyWrapping is enabled.
     */
    protected abstract boolean isProxyEnabled(ConfigurableObjectFactoryContext context);

    /**
     * Retrieve the IProxyHome instance to use as a proxy helper.
     *
     * @param context The ObjectFactoryContext for this command.
     * @return IProxyHome The IProxyHome instance to use as a proxy helper.
     */
    protected abstract IProxyHome getProxyHome(ConfigurableObjectFactoryContext context);

    /**
     * Implementation of the execute method. This method will perform as follows:
     * <ol>
     * <li>If proxying is enabled....</li>
     * <li>Retrieve the IProxyHome instance to use.</li>
     * <li>Invoke wrapImplementation on the proxy helper.</li>
     * <li>Set the new proxied instance back onto the ConfigurableObjectFactoryContext.</li>
     * </ol>
     *
     * @param context The ObjectFactoryContext for this command.
     */
    public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {
        // When proxying is disabled, the context is left untouched and getProxyHome is not called.
        if (isProxyEnabled(context)) {
            Object implementationInstance = context.getImplementationInstance();
            // Must not return null while proxying is enabled.
            IProxyHome proxyHome = getProxyHome(context);
            // The proxy is requested for the context's interface class, not for the
            // implementation's own type.
            Object wrappedImplementation = proxyHome.wrapImplementation(context.getInterfaceClass(), implementationInstance);
            // Replaces the instance in the context, so anything that reads it afterwards gets the
            // wrapper. Running several such commands nests proxies, which BaseProxy can walk back
            // through when every handler is a BaseProxy.
            context.setImplementationInstance(wrappedImplementation);
        }
    }
}
