/*
 * Keeps a collection of ErrorMessage objects and counts them, either all of them or only those
 * whose severity equals a given value.
 */
package com.cytelin.v21.star.framework.common.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ErrorMessages {

   protected Collection messages = null;

   public ErrorMessages() {
      // The no-argument form starts with an empty ArrayList so addMessage works at once. The other
      // constructor, like setMessages, stores the given collection itself rather than a copy.
      this(new ArrayList());
   }

   public ErrorMessages(Collection messages) {
      this.messages = messages;
   }

   public int getNumErrorMessages() {
      return messages.size();
   }

   /**
    * Each element is cast to ErrorMessage, so a collection holding anything else throws
    * ClassCastException. For severities 1, 2, 1 and an argument of 1, the result is 2.
    */
   public int getNumErrorMessages(int severity) {
      Iterator i = messages.iterator();
      int retVal = 0;
      while (i.hasNext()) {
         ErrorMessage message = (ErrorMessage) i.next();
         if (message.getSeverity() == severity) retVal++;
      }

      return retVal;
   }

   public Collection getMessages() {
      return messages;
   }

   public void setMessages(Collection messages) {
      this.messages = messages;
   }

   public void addMessage(ErrorMessage message) {
      messages.add(message);
   }
}
