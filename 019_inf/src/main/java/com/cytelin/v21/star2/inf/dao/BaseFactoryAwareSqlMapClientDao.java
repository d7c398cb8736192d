package com.cytelin.v21.star2.inf.dao;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Base class for SQL Map DAOs that need to look up other DAOs
 * from the Spring bean factory by class name.
 */
public class BaseFactoryAwareSqlMapClientDao extends BaseSqlMapClientDao implements BeanFactoryAware {

  /**
   * Spring injects this through BeanFactoryAware when it creates the bean, so getDao works only on
   * instances the container has built.
   */
  private BeanFactory beanFactory;

  public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
    this.beanFactory = beanFactory;
  }

  /**
   * The bean is looked up by the fully qualified class name, so the target DAO must be registered
   * under exactly that name, e.g. "com.x.FooDao".
   */
  public Object getDao(Class clazz) {
    return beanFactory.getBean(clazz.getName());
  }


}
