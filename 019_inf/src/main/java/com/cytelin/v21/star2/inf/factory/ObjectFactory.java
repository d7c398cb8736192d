package com.cytelin.v21.star2.inf.factory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ContextLoader;

/**
 * Gives the objects of the application from its Spring context: a class is looked up under its
 * fully qualified name, so interface com.x.IFoo is the bean "com.x.IFoo". Domain objects are
 * prototype beans, so each call gives a new one.
 * <p>
 * The context registers the factory as a bean (factory-method getInstance); in the web
 * application the context of the ContextLoaderListener serves until then.
 */
public class ObjectFactory implements ApplicationContextAware
{
    private static final ObjectFactory instance = new ObjectFactory();

    private static ApplicationContext applicationContext;

    public static ObjectFactory getInstance()
    {
        return instance;
    }

    public void setApplicationContext(ApplicationContext context) throws BeansException
    {
        applicationContext = context;
    }

    public Object getInstance(Class clazz)
    {
        return getInstance(clazz.getName());
    }

    public Object getInstance(String beanName)
    {
        return getContext().getBean(beanName);
    }

    /**
     * @return the name of a bean built as exactly this class (such as a prototype domain object),
     *         or null when the context defines none
     */
    public String getBeanName(Class clazz)
    {
        String[] names = getContext().getBeanNamesForType(clazz);
        for (int i = 0; i < names.length; i++)
        {
            if (clazz.equals(getContext().getType(names[i])))
                return names[i];
        }
        return null;
    }

    private ApplicationContext getContext()
    {
        ApplicationContext context = applicationContext;
        if (context == null)
            context = ContextLoader.getCurrentWebApplicationContext();
        if (context == null)
            throw new IllegalStateException("The Spring application context has not been started");
        return context;
    }
}
