package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printer request
 *         		
 * 
 */
public interface PrinterRequest
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterRequestType
{


}
