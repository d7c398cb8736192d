package com.cytelin.v21.star2.inf.dao.ibatis;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;

import com.ibatis.sqlmap.engine.mapping.result.ResultObjectFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the objects the SQL maps return from the bean of the Spring context defined for their
 * class, so a loaded object gets the same collaborators (managers, DAOs, password support) as one
 * the ObjectFactory hands out. Classes without such a bean are left to iBATIS.
 */
public class SpringResultObjectFactory implements ResultObjectFactory
{
    /** Class to bean name; an empty name when the context has no bean of the class. */
    private final Map beanNames = new HashMap();

    public Object createInstance(String statementId, Class clazz) throws InstantiationException, IllegalAccessException
    {
        if (!clazz.getName().startsWith("com.cytelin.v21.star2."))
            return null;
        String name;
        synchronized (beanNames)
        {
            name = (String) beanNames.get(clazz);
            if (name == null)
            {
                name = ObjectFactory.getInstance().getBeanName(clazz);
                beanNames.put(clazz, name == null ? "" : name);
            }
        }
        return name == null || name.length() == 0 ? null : ObjectFactory.getInstance().getInstance(name);
    }

    public void setProperty(String name, String value)
    {
    }
}
