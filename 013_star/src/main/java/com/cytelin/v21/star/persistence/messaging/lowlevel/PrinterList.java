package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printerList service
 *         		
 * 
 */
public interface PrinterList
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterListType
{


}
