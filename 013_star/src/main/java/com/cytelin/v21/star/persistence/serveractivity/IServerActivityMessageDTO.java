package com.cytelin.v21.star.persistence.serveractivity;

import org.jdom.Document;

/**
 * A server activity message is returned from one of the messaging systems. It may be delivered to a rejected messages queue.
 */
public interface IServerActivityMessageDTO
{
   /** Retrieve the message content from this DTO */
   public Document getMessage();

   /** Get the name of the JMS queue from which the message was read. */
   public String getSource();

   /** Set the source message. Typically this will be a javax.jms.MapMessage object. */
   public void setSourceMessage(Object javaxJmsMapMessage);

   /** Get the source message attached to this DTO. */
   public Object getSourceMessage();

   public String getType();

}
