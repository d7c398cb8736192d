package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy service
 *         		
 * 
 */
public interface OpenToBuyList
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType
{


}
