package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			printer reply (print queue)
 *         		
 * 
 */
public interface PrinterReply
    extends
        javax.xml.bind.Element,
        com.cytelin.v21.star.persistence.messaging.lowlevel.PrinterReplyType
{


}
