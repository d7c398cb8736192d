/*
 * Callback interface for receivers of AuditMessageEvent notifications.
 */
package com.cytelin.v21.rsd.event;

import java.util.EventListener;

public interface AuditMessageListener extends EventListener {
   public void    setAuditMessage(AuditMessageEvent ame);
}
