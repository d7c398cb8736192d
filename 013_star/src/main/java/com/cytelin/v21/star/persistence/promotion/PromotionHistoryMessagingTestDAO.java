/*
 * Keeps the parent's transport and envelope wiring but replaces the inherited send with info-level
 * logging of the DOM element as text. Nothing is logged while info is disabled.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.DOMWriter;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import org.w3c.dom.Element;

public class PromotionHistoryMessagingTestDAO extends PromotionHistoryMessagingDAO {
  protected ILog log = LogFactory.getLog(getClass());

  public PromotionHistoryMessagingTestDAO() throws PersistenceException {
    super();
  }

  /**
   * The isInfoEnabled check avoids serializing the element to a string when the text would be
   * thrown away.
   */
  protected void send(Element doc) throws PersistenceException {
    if (log.isInfoEnabled()) {
      log.info(DOMWriter.writeToString(doc));
    }
  }
}
