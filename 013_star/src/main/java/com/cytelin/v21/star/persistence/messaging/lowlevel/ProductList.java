package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			a list service
 *         		
 * 
 */
public interface ProductList
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType
{


}
