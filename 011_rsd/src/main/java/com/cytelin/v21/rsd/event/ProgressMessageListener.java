/*
 * Callback interface for receivers of ProgressMessageEvent notifications.
 */
package com.cytelin.v21.rsd.event;

import java.util.EventListener;

public interface ProgressMessageListener extends EventListener {
   public void    setProgressMessage(ProgressMessageEvent pme);
}
