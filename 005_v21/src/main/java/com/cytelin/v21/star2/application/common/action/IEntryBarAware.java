/*
 * Lets an implementer be handed a collection of entry bar results.
 */
package com.cytelin.v21.star2.application.common.action;

import java.util.Collection;

public interface IEntryBarAware {
  void setEntryBarResults( Collection entryBarResults );
}
