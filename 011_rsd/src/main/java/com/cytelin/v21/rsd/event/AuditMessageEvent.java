/*
 * Event carrying an audit text from a source; the message stays null unless set by the
 * two-argument constructor or setMessage.
 */
package com.cytelin.v21.rsd.event;

import java.util.EventObject;

public class AuditMessageEvent extends EventObject {
   private String    auditMessage = null;
   
   public AuditMessageEvent(Object source) {
      super(source);
   }

   public AuditMessageEvent(Object source, String message) {
      super(source);
      auditMessage = message;
   }
   
   public String     getMessage() {
      return auditMessage;
   }
   
   public void       setMessage(String message) {
      auditMessage = message;
   }
}
