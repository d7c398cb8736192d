package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;
import com.cytelin.v21.star2.domain.reason.IReasonManager;
import com.cytelin.v21.star2.domain.transaction.ITransaction;
import com.cytelin.v21.star2.domain.transaction.ITransactionManager;
import com.cytelin.v21.star2.domain.transaction.TransactionQuery;

import org.apache.log4j.Logger;

/**
 * Service for viewing a single transaction.
 */
public class ViewTransactionService implements IViewTransactionService {

	/** Logger for this service. */
	public static final Logger LOG = Logger.getLogger(ViewTransactionService.class);

	/**
	 * The reason resolver used by this service.
	 */
	private ReasonResolver reasonResolver;

	/**
	 * The transaction manager used by this service.
	 */
	private ITransactionManager transactionManager;

	/**
	 * The organisational unit manager used by this service. Used to look up
	 * the company root for the transaction prior to passing off to the builder.
	 */
	private IOrganisationalUnitManager orguManager;

	/**
	 * The promotion manager for this service.
	 */
	private IPromotionManager promotionManager;

	/**
	 * {@inheritDoc}
	 */
	public TransactionHeaderVO retrieveTransaction(TransactionQueryVO queryVO) {

		// Obtain the company root for this operation.
		ICompany company = (ICompany) orguManager.getByCode(queryVO.getCompanyCode());

		// Obtain the transaction
		TransactionQuery transactionKey = new TransactionQuery(queryVO.getCompanyCode(), queryVO.getStoreCode(), queryVO
				.getTillDesc(), queryVO.getTransactionNumber());

		// The company code is used both for the company lookup above and as part of this key.
		// orguManager and transactionManager must be set before this method is called, or it fails
		// with NullPointerException.
		ITransaction transaction = transactionManager.retrieve(transactionKey);

		// Construct the builder
		TransactionBuilder builder = new TransactionBuilder(transaction, company, reasonResolver);

		// Pass in the promotion manager
		builder.setPromotionManager(promotionManager);

		// Start the stuff going.
		builder.buildTransaction();
		// Steps run in the order transaction, lines, then media, and the result is read only after
		// all three.
		builder.buildLines();
		builder.buildMedias();

		return builder.getResult();
	}

	/**
	 * Set the reason resolver for this service from the given reason manager.
	 * 
	 * @param reasonManager
	 *            reasonManager to set on service.
	 */
	public void setReasonManager(IReasonManager reasonManager) {
		// Wraps the manager in a new resolver. Calling this again replaces the resolver, and only
		// builders created afterwards see the new one.
		this.reasonResolver = new ReasonResolver(reasonManager);
	}

	/**
	 * Set the transaction manager for this service.
	 * 
	 * @param transactionManager
	 *            transactionManager to set on the service.
	 */
	public void setTransactionManager(ITransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	/**
	 * Set the organisational manager on the service. Used to look up the
	 * company root for this service's transactions.
	 * 
	 * @param orguManager
	 *            orguManager to set on the service.
	 */
	public void setOrguManager(IOrganisationalUnitManager orguManager) {
		this.orguManager = orguManager;
	}

	/**
	 * Set the promotion manager for this service.
	 * 
	 * @param promotionManager
	 *            promotionManager to set on the service.
	 */
	public void setPromotionManager(IPromotionManager promotionManager) {
		this.promotionManager = promotionManager;
	}
}
