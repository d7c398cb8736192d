/*
 * Writes one CardInfo XML element for each card linked to the customer account of the current
 * report row. evaluate takes the account key from the row under "AccountId", asks the card service
 * for that account's cards, and writes each card's number, forename, surname, title and status
 * description as child elements. format returns its input unchanged.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.generationjava.io.xml.XmlWriter;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataFieldEvaluationException;
import com.cytelin.v21.reporting.reportobjects.datafield.BaseDataField;
import com.cytelin.v21.reporting.reportobjects.datafield.IDataField;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class CustomerAccountBalanceCardInfo extends BaseDataField implements IDataField {

    protected Log log = LogFactory.getLog(this.getClass());


	public void evaluate(Element dataFieldElement,Hashtable rowData,Hashtable summations,
			File tempDir,Hashtable utilityDataSources,XmlWriter xmlwriter) throws DataFieldEvaluationException, IOException {
		
		// The row must hold a PrimaryKey under "AccountId"; a value of any other type fails here
		// with ClassCastException.
		PrimaryKey key = (PrimaryKey)rowData.get("AccountId");

		
		
		try {
			// Only create and fetch throw BOException, so on failure nothing is written for this
			// field and the failure is passed on to the caller.
			RecordBlock records = CardServiceHome.create().fetchByCustomerAccount(key, 1, -1);
			// Cards are written in the iteration order of the returned records, and an empty block
			// writes no elements at all.
			Iterator cardIt = records.getRecords().iterator();
			while(cardIt.hasNext()) {
				// The element is opened before its child fields and closed by endEntity, keeping
				// the XML nesting balanced for each card.
				xmlwriter.writeEntity("CardInfo");
				CardDTO card = (CardDTO)cardIt.next();
				xmlwriter.writeEntityWithText("CardNumber", card.getCardNumber());
				xmlwriter.writeEntityWithText("Forename", card.getFirstName());
				xmlwriter.writeEntityWithText("Surname", card.getSurname());
				xmlwriter.writeEntityWithText("Title", card.getTitle());
				xmlwriter.writeEntityWithText("CardStatus", card.getStatusDesc());
				xmlwriter.endEntity();
			}
		} catch (BOException e) {
			// The account key appears in both the log entry and the rethrown message, and the
			// BOException is kept as the cause.
			log.error("Could not fetch cards for customer account " + key, e);
			throw new DataFieldEvaluationException("Could not fetch cards for customer account " + key, e);
		}
		
		
	}

	/**
	 * Values pass through without any formatting.
	 */
	protected String format(String value, Element dataFieldElement) {
		return value;
	}

}
