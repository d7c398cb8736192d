package com.cytelin.v21.star2.inf.domain;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Base of the managers that Spring builds with the bean factory that built them.
 */
public class BaseFactoryAwareManager implements BeanFactoryAware
{
    protected BeanFactory beanFactory;

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException
    {
        this.beanFactory = beanFactory;
    }
}
