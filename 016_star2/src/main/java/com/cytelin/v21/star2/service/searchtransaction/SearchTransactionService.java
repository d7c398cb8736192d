/*
 * Runs a transaction search and turns each hit into a display value object. search builds a
 * TransactionSearchQuery from the caller's query object through the nested director and builder,
 * passes it to the injected search manager, then maps each returned ITransactionSearch to a
 * TransactionSearchResultVO. Along the way it adds a type description, a status label and a
 * credit-card flag. Both managers are set through setters and must be set before search or
 * getTypeName is called. A new builder and query are made for every search, so no query state
 * carries over between calls.
 */
package com.cytelin.v21.star2.service.searchtransaction;

import com.cytelin.v21.star2.domain.transaction.TransactionMedia;
import com.cytelin.v21.star2.domain.transactionsearch.ITransactionSearch;
import com.cytelin.v21.star2.domain.transactionsearch.ITransactionSearchManager;
import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star2.domain.transactiontype.ITransactionTypeManager;
import com.cytelin.v21.star2.service.searchtransaction.eventtype.EventType;
import com.cytelin.v21.star2.service.searchtransaction.eventtype.EventTypeFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SearchTransactionService implements ISearchTransactionService {
	private ITransactionSearchManager m_transactionSearchManager;
	private ITransactionTypeManager m_transactionTypeManager;

	/**
	 * The result holds one entry per record from doSearch, in the manager's order; an empty search
	 * gives an empty list.
	 */
	public List<TransactionSearchResultVO> search(TransactionSearchQueryVO queryVo) {
		ArrayList<TransactionSearchResultVO> results = new ArrayList<TransactionSearchResultVO>();

		for (ITransactionSearch transactionSearch : doSearch(queryVo)) {
			TransactionSearchResultVO searchResultVO = new TransactionSearchResultVO();

			searchResultVO.setCompany(transactionSearch.getCompany());
			searchResultVO.setStore(transactionSearch.getStore());
			searchResultVO.setDate(transactionSearch.getDate());
			searchResultVO.setTime(transactionSearch.getTime());
			searchResultVO.setTill(transactionSearch.getTill());
			searchResultVO.setOperator(transactionSearch.getOperator());
			searchResultVO.setSession(transactionSearch.getSession());
			searchResultVO.setTransactionNumber(transactionSearch.getTransactionNumber());
			// type holds the description from getTypeName, while typeCode keeps the raw number; a
			// null type gives an empty description.
			searchResultVO.setType(getTypeName(transactionSearch.getType()));
			searchResultVO.setTypeCode(transactionSearch.getType());
			searchResultVO.setStatus(getStatusName(transactionSearch));
			searchResultVO.setAmount(transactionSearch.getValueDue());
			searchResultVO.setVoidTransaction(transactionSearch.getVoided());
			searchResultVO.setVoidLine(transactionSearch.getItemVoid());
			searchResultVO.setPriceCorrect(transactionSearch.getPriceCorrect());
			searchResultVO.setRefund(transactionSearch.getItemRefund());
			// The rewards and phone numbers come from the query filter, not from the transaction,
			// so every result of one search carries the same values. They are set only when
			// non-empty.
			String rewardsNumber = queryVo.getFilter().getRewardsNumber();
			searchResultVO.setDepartmentSale(transactionSearch.getItemDepartmentSale());
			
			if (rewardsNumber != null && rewardsNumber.length()>0) {
				searchResultVO.setRewardsNumber(rewardsNumber);
			}
			
			String phoneNumber = queryVo.getFilter().getPhoneNumber();
			if (phoneNumber != null && phoneNumber.length()>0) {
				searchResultVO.setPhoneNumber(phoneNumber);
			}
			searchResultVO.setTaxExempt(transactionSearch.getTaxExempt());
			
			// TRUE when any media of the transaction has type 4, otherwise FALSE, which includes a
			// transaction with no media list.
			if (creditCardExist(transactionSearch)) {
				searchResultVO.setCreditCardTender(Boolean.TRUE);
			} else {
				searchResultVO.setCreditCardTender(Boolean.FALSE);
			}
						
			results.add(searchResultVO);
		}
		
		return results;
	}

	/**
	 * Checks run in priority order: training beats voided, which beats the state code. For
	 * example, a voided transaction with state 1 is labelled Voided, not Suspended, and a
	 * non-training, non-voided one with state 3 gives Rekeyed. A state of 0, a negative state or
	 * one above 5 gives an empty string.
	 */
	private String getStatusName(ITransactionSearch transaction) {
		String status;
		if (transaction.getTraining())
			status = "Training";
		else if (transaction.getVoided())
			status = "Voided";
		else if (transaction.getState().intValue() > 0) {
			switch (transaction.getState().intValue()) {
			case 1:
				status = "Suspended";
				break;
			case 2:
				status = "Recalled";
				break;
			case 3:
				status = "Rekeyed";
				break;
			case 4:
				status = "Quick Refunded";
				break;
			case 5:
				status = "Post Voided";
				break;
			default:
				status = "";
			}
		} else
			status = "";
		return status;
	}

	private List<ITransactionSearch> doSearch(TransactionSearchQueryVO transactionQueryVo) {
		TransactionSearchQuery sq = buildTheQuery(transactionQueryVo);
		return searchUsingQuery(sq);
	}

	/**
	 * The director fixes the order in which input fields are copied; the builder holds the query
	 * while it is being filled.
	 */
	private TransactionSearchQuery buildTheQuery(TransactionSearchQueryVO transactionQueryVo) {
		SearchTransactionService.QueryBuilderDirector queryBuilderDirector = new SearchTransactionService.QueryBuilderDirector();
		SearchTransactionService.QueryBuilder queryBuilder = new SearchTransactionService.QueryBuilder();
		queryBuilderDirector.setQueryBuilder(queryBuilder);
		queryBuilderDirector.constructQuery(transactionQueryVo);
		return queryBuilderDirector.getQuery();
	}

	private List<ITransactionSearch> searchUsingQuery(TransactionSearchQuery sq) {
		return m_transactionSearchManager.search(sq);
	}

	/**
	 * A null constant short-circuits to an empty string, so the manager is never asked about null.
	 * A constant for which the manager returns no type also gives an empty string.
	 */
	public String getTypeName(Integer typeConstant) {
		return (typeConstant == null) ? "" : getTypeNameFromService(typeConstant);
	}

	private String getTypeNameFromService(Integer typeConstant) {
		// getTypeName, its only caller here, already guarantees this. The assert only runs when
		// assertions are enabled.
		assert (typeConstant != null);
		ITransactionType type = m_transactionTypeManager.getPosActivityForAudit(typeConstant);
		return type == null ? "" : type.getDescription();
	}

	/**
	 * Drives a QueryBuilder through a fixed sequence of steps. setQueryBuilder must be called
	 * before constructQuery, and getQuery returns whatever query the builder last produced.
	 */
	static class QueryBuilderDirector {
		private SearchTransactionService.QueryBuilder queryBuilder;

		public void setQueryBuilder(SearchTransactionService.QueryBuilder queryBuilder) {
			this.queryBuilder = queryBuilder;
		}

		public void constructQuery(TransactionSearchQueryVO input) {
			// setInput and createNewQuery must come first, because every extract step reads input
			// and writes into query. extractEventType runs last, so whatever the event type writes
			// into the query is not overwritten by the earlier steps.
			queryBuilder.setInput(input);
			queryBuilder.createNewQuery();
			queryBuilder.extractTransactionData();
			queryBuilder.extractDateAndTime();
			queryBuilder.extractReasonType();
			queryBuilder.extractTaxRule();
			queryBuilder.extractOperatorAndTill();
			queryBuilder.extractStatusAndTrainingMode();
			queryBuilder.extractTransactionEventInformation();
			queryBuilder.extractTransactionType();
			queryBuilder.extractCashSession();
			queryBuilder.extractFilterData();
			queryBuilder.extractEventType();
		}

		public TransactionSearchQuery getQuery() {
			return queryBuilder.getQuery();
		}
	}

	/**
	 * Holds the input and the query being filled between steps, so one instance serves one
	 * construction at a time.
	 */
	static class QueryBuilder {
		private TransactionSearchQuery query;
		private TransactionSearchQueryVO input;

		public void setInput(TransactionSearchQueryVO input) {
			this.input = input;
		}

		public TransactionSearchQuery getQuery() {
			return query;
		}

		public void extractTransactionData() {
			query.setTransactionNumberFrom(input.getTranactionNumberFrom());
			query.setTransactionNumberTo(input.getTranactionNumberTo());
			query.setTransactionValueFrom(input.getTranactionValueFrom());
			query.setTransactionValueTo(input.getTranactionValueTo());
			query.setTransactionNumberOrig(input.getTransactionNumberOrig());
			query.setCompanyCodeOrig(input.getCompanyCodeOrig());
			query.setStoreCodeOrig(input.getStoreCodeOrig());
			query.setTillOrig(input.getTillOrig());
		}

		public void extractDateAndTime() {
			// The input's date range must be set; a null range throws here.
			query.setDateFrom(input.getDateRange().getFrom());
			query.setDateTo(input.getDateRange().getTo());
			query.setTimeOnlyFrom(input.getTimeFromHoursMinutes());
			query.setTimeOnlyTo(input.getTimeToHoursMinutes());
		}

		public void extractReasonType() {
			query.setReasonTypeCode(input.getReasonTypeCode());
			query.setReasonCode(input.getReasonCode());
		}


		public void extractOperatorAndTill() {
			query.setOperator(input.getOperator());
			query.setTill(input.getTill());
			query.setTillLocation(input.getTillLocation());
			query.setTillPersonality(input.getTillPersonality());
			query.setStoreCode(input.getStoreCode());
		}

		public void extractStatusAndTrainingMode() {
			query.setStatus(input.getState());
			query.setTrainingMode(input.getTrainingModeDbFlag());
		}

		public void extractTransactionEventInformation() {
			query.setPriceOverride(input.getPriceOverride());
			query.setItemVoided(input.getItemVoided());
			query.setLineRefund(input.getLineRefund());
			query.setVoided(input.getVoided());
			query.setDepartmentSales(input.getDepartmentSales());
			// A gift-card flag of TRUE sets the criterion to 99; FALSE or null set it to null.
			if(input.getGiftCard() != null && input.getGiftCard()){
				query.setGiftCard(99);
			} else {
				query.setGiftCard(null);
			}
		}

		public void extractEventType() {
			String eventType = input.getEventType();
			// Only a non-blank, all-digit string becomes an event type, so values such as "-1" or
			// "1a" skip this step. A digit string too large for an int still makes parseInt throw
			// NumberFormatException.
			if (StringUtils.isNotBlank(eventType) && StringUtils.isNumeric(eventType)) {
				EventType type = EventTypeFactory.build(Integer.parseInt(eventType));
				type.extractFromInputToQuery(input, query);
			}
		}

		public void extractTransactionType() {
			query.setTransactionType(input.getTransactionType());
		}

		public void extractCashSession() {
			query.setCashSession(input.getCashSession());
		}

		public void extractTaxRule() {
			query.setTaxRule(input.getTaxRule());
		}
		
		/**
		 * Private, yet the director can call it because both classes are nested in the same class.
		 * input.getFilter() must be non-null.
		 */
		private void extractFilterData(){
			query.getFilter().setProductCode(input.getFilter().getProductCode());
			query.getFilter().setProductGroupCode(input.getFilter().getProductGroupCode());
			query.getFilter().setSellingCode(input.getFilter().getSellingCode());
			query.getFilter().setCustomerLastName(input.getFilter().getCustomerLastName());
			query.getFilter().setAddressPostalReference(input.getFilter().getAddressPostalReference());
			query.getFilter().setLoyaltyCardNumber(input.getFilter().getLoyaltyCardNumber());
			query.getFilter().setPaymentType(input.getFilter().getPaymentType());
			query.getFilter().setCreditCardNumber(input.getFilter().getCreditCardNumber());
			query.getFilter().setAuthorisationCode(input.getFilter().getAuthorisationCode());
			
			String rewardsNumber = input.getFilter().getRewardsNumber();
			// Only rewards numbers longer than eight characters reach the query, with a percent
			// sign added on each side. For example, "123456789" becomes "%123456789%", while
			// "12345678" leaves the query's rewards number untouched.
			if(rewardsNumber != null && rewardsNumber.length()>8){
				query.getFilter().setRewardsNumber("%" + rewardsNumber + "%");
			}
			query.getFilter().setPhoneNumber(input.getFilter().getPhoneNumber());

			Boolean cardManualApproval = input.getFilter().getCardManualApproval();
			// Each card flag becomes an integer criterion only when TRUE: manual approval becomes
			// 0 and hand keyed becomes 1. FALSE and null both set null.
			if (cardManualApproval!=null && cardManualApproval) {
				query.getFilter().setCardManualApproval(0);
			} else {
				query.getFilter().setCardManualApproval(null);
			}
			
			Boolean cardHandKeyed = input.getFilter().getCardHandKeyed();
			if (cardHandKeyed!=null && cardHandKeyed) {
				query.getFilter().setCardHandKeyed(1);
			} else {
				query.getFilter().setCardHandKeyed(null);
			} 
		}

		public void createNewQuery() {
			this.query = new TransactionSearchQuery();
		}
	}

	public void setTransactionTypeManager(
			ITransactionTypeManager transactionTypeManager) {
		m_transactionTypeManager = transactionTypeManager;
	}
	
	/**
	 * Scans the media list until the first type-4 entry. A null list, null entries and entries
	 * with a null type are skipped, so a transaction without media yields false.
	 */
	private boolean creditCardExist(ITransactionSearch transactionSearch) {
		boolean hasCreditCard = false;
		
		List<TransactionMedia> lstMedias = transactionSearch.getMedias();
		if (lstMedias != null) {
			for (TransactionMedia media : lstMedias) {
				if (media != null && media.getType() != null) {
					// media type 4 is a credit card
					if (media.getType().equals(4)) {
						hasCreditCard = true;
						break;
					}
				}				
			}			
		}
		
		return hasCreditCard;
	}

	public void setTransactionSearchManager(ITransactionSearchManager transactionSearchManager) {
		m_transactionSearchManager = transactionSearchManager;
	}
}
