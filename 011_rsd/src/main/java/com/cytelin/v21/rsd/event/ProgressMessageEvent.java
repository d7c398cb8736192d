/*
 * Event carrying a progress text from a source; the message stays null unless set by the
 * two-argument constructor or setMessage.
 */
package com.cytelin.v21.rsd.event;

import java.util.EventObject;

public class ProgressMessageEvent extends EventObject {
   private String    progressMessage = null;
   
   public ProgressMessageEvent(Object source) {
      super(source);
   }
   public ProgressMessageEvent(Object source, String message) {
      super(source);
      progressMessage = message;
   }
   
   public String     getMessage() {
      return progressMessage;
   }
   public void       setMessage(String message) {
      progressMessage = message;
   }

}
