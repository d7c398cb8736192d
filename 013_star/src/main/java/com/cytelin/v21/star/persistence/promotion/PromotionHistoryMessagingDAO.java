/*
 * Messaging-side DAO for promotion history. Its constructor wires a transport and an envelope
 * manager, both built from factories that receive this DAO. publishChange returns 0 without using
 * its arguments. Every other DAO operation declared here throws UnsupportedOperationException.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.BaseMessagingDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.EnvelopeManagerHome;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.transport.ITransport;
import com.cytelin.v21.star.framework.persistence.messaging.transport.TransportHome;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public class PromotionHistoryMessagingDAO extends BaseMessagingDAO implements IPromotionHistoryMessagingDAO {
  /**
   * The envelope manager is attached to the transport before setTransport hands that transport to
   * the base class, so the transport is fully wired by the time the base class receives it. A
   * PersistenceException from either factory aborts construction.
   */
  public PromotionHistoryMessagingDAO() throws PersistenceException {
    ITransport transport = TransportHome.create(this);
    IEnvelopeManager envelopeManager = EnvelopeManagerHome.create(this);
    transport.setEnveloperManager(envelopeManager);
    setTransport(transport);
  }

  /**
   * Returns 0 for any transaction context and DTO, including null ones, and sends nothing through
   * the transport itself.
   */
  public int publishChange(ITransactionContext transactionContext, PromotionHistoryDTO dto) throws PersistenceException {
    return 0;
  }

  /**
   * @throws UnsupportedOperationException
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    // UnsupportedOperationException is unchecked, so it passes straight through callers that catch
    // only the declared PersistenceException.
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public RecordBlock searchByPromotionCode(ITransactionContext transactionContext, String promotionCode, int promotionCodeSearchType, int start, int blockSize) throws PersistenceException {
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException {
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    // Like the other stubs, this throws the unchecked UnsupportedOperationException and not the
    // declared checked UnsupportedMethodException, so a catch block for the latter will not
    // intercept it.
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }

  /**
   * @throws UnsupportedOperationException
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
    throw new UnsupportedOperationException("Method not supported on this DAO");
  }
}
