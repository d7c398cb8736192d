package com.cytelin.v21.star.framework.common.factory.jmx;

/**
 * @see ObjectConfigurationHierarchy
 * 
 */
public interface ObjectConfigurationHierarchyMBean {

}
