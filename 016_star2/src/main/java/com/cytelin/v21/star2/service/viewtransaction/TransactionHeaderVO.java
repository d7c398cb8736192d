/*
 * Holds the view of one transaction: header fields, ordered lists of lines and media, a per-code
 * map of accumulated taxes and a list of related transactions. newLine and newMedia append an
 * empty entry and return it to be filled in place, and add merges taxes by code. accept then walks
 * everything for a TransactionElementVisitor in a fixed order: header, related transactions,
 * lines, media, then taxes.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The header of a transaction displayed when viewing a transaction
 * in star.
 * 
 *
 */
public class TransactionHeaderVO implements Serializable, TransactionElement {

	private BigDecimal totalNettValue;
	private BigDecimal totalGrossValue;
	private BigDecimal totalValueDue;
	
	private String status;
	private String orguCode;
	
	private String till;
	private String operatorCode; 
	
	private BigDecimal transactionNumber;
	
	private Date date;
	private BigDecimal cashSession;
	private String rewardsNumber;
	private String phoneNumber;
	
	private boolean hasRelatedTrans;
	private String loyaltyCardNumber;
	private String taxExemptId;
	private int rewardsPoints;
    
  private final ArrayList<TransactionLineVO> lines = new ArrayList<TransactionLineVO>();
	private final ArrayList<TransactionMediaVO> medias = new ArrayList<TransactionMediaVO>();
	/**
	 * Keyed by tax code so every line tax with the same code collapses into one entry; a HashMap
	 * keeps no order, so getAccumulatedTaxData sorts on read.
	 */
	private final Map<String, TransactionLineTaxVO> taxes = new HashMap<String, TransactionLineTaxVO>();

	/**
	 * Unlike the other collections, this starts null and is only filled by setRelatedTransactions.
	 */
	private List<TransactionSearchResultVO> relatedTransactionList;

  /**
   * The entry is appended before it is returned, so the caller's later setter calls change the
   * object already held in the list.
   */
  public TransactionLineVO newLine() {
		TransactionLineVO lineVO = new TransactionLineVO();
		lines.add(lineVO);
		return lineVO;
	}

	/**
	 *
	 * @return cash session
	 */
	public BigDecimal getCashSession() {
		return cashSession;
	}

	/**
	 *
	 * @return date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * Gets the lines.
	 *
	 * @return the lines
	 */
	public List<TransactionLineVO> getLines() {
		// Returns the backing list itself, so changes made through it alter what accept will
		// visit.
		return lines;
	}

	/**
	 * Gets the medias.
	 *
	 * @return the medias
	 */
	public List<TransactionMediaVO> getMedias() {
		return medias;
	}
	
	/**
	 * Gets the operator code.
	 *
	 * @return the operator code
	 */
	public String getOperatorCode() {
		return operatorCode;
	}

	public String getTill() {
		return till;
	}

	public BigDecimal getTotalGrossValue() {
		// Rescaled to two decimal places, so 7 is returned as 7.00; totalValueDue, by contrast, is
		// returned unscaled.
		return totalGrossValue == null ? null : totalGrossValue.setScale(2);
	}

	public BigDecimal getTotalNettValue() {
		return totalNettValue == null ? null : totalNettValue.setScale(2);
	}

	/**
	 *
	 * @return transaction number
	 */
	public BigDecimal getTransactionNumber() {
		return transactionNumber;
	}

	public void setCashSession(BigDecimal cashSession) {
		this.cashSession = cashSession;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	public void setTill(String till) {
		this.till = till;
	}

	public void setTotalGrossValue(BigDecimal totalGrossValue) {
		this.totalGrossValue = totalGrossValue;
	}

	public void setTotalNettValue(BigDecimal totalNettValue) {
		this.totalNettValue = totalNettValue;
	}

	public void setTransactionNumber(BigDecimal transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Adds up the values from the tax object provided so that the accumulated tax
	 * fields can list a single entry per tax code. Taxes without a code are ignored.
	 * 
	 *
	 * @param taxVO to accumulate.
	 */
	public void add(TransactionLineTaxVO taxVO) {
		// The first object passed in for a code is stored and becomes the accumulator, and later
		// taxes with that code are passed to its add method, so that first object is changed. A
		// null code is never put in the map, so containsKey(null) is false and the else-if drops
		// it.
		if (taxes.containsKey(taxVO.getCode())) {
			TransactionLineTaxVO accumulator = taxes.get(taxVO.getCode());
			accumulator.add(taxVO);
		} else if (taxVO.getCode() != null) {
			taxes.put(taxVO.getCode(), taxVO);
		}
	}

	/**
	 * Gets the accumulated tax data.
	 *
	 * @return the accumulated tax data
	 */
	public List<TransactionLineTaxVO> getAccumulatedTaxData() {
		Collection<TransactionLineTaxVO> values = taxes.values();
		ArrayList<TransactionLineTaxVO> list = new ArrayList<TransactionLineTaxVO>(values);
		// Sorting a copy leaves the map untouched; the order is TransactionLineTaxVO's natural
		// ordering, which Collections.sort requires it to have.
		Collections.sort(list);
		return list;
	}

	/**
	 * @return the textual status
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Creates a new media entry and adds it to the current list of medias
	 * 
	 *
	 * @return the new media VO.
	 */
	public TransactionMediaVO newMedia() {
		TransactionMediaVO mediaVO = new TransactionMediaVO();
		medias.add(mediaVO);
		return mediaVO;
	}

  public void accept(TransactionElementVisitor visitor) {
		visitor.visit(this);
		
		// Related transactions are visited right after the header. The list must be non-null here,
		// because iterating a null list throws NullPointerException, so setRelatedTransactions
		// must be called, even with an empty list, before accept.
		for (TransactionSearchResultVO related : getRelatedTransactions()) {
		  visitor.visit(related);		  
		}
		
		
		for (TransactionLineVO line : lines) {
			// Lines dispatch themselves through their own accept, while media and taxes are passed
			// to the visitor directly.
			line.accept(visitor);
		}
		for (TransactionMediaVO media : medias) {
			visitor.visit(media);
		}
		// Taxes come from the merged, sorted view, so the visitor sees one entry per code rather
		// than one per line.
		for (TransactionLineTaxVO tax : getAccumulatedTaxData()) {
			visitor.visit(tax);
		}
	}

  public void setOrguCode(String orguCode) {
    this.orguCode = orguCode;
  }

  public String getOrguCode() {
    return orguCode;
  }

  public String getRewardsNumber() {
    return rewardsNumber;
  }

  public void setRewardsNumber(String rewardsNumber) {
    this.rewardsNumber = rewardsNumber;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public List<TransactionSearchResultVO> getRelatedTransactions() {
    return relatedTransactionList;
  }

  public void setRelatedTransactions(
      List<TransactionSearchResultVO> relatedTransactionList) {
    this.relatedTransactionList = relatedTransactionList;
  }

 /**
  * Set separately from relatedTransactionList; nothing in this class keeps the flag and the list
  * in step.
  */
 public boolean getHasRelatedTransaction() {
    return hasRelatedTrans;
  }
 
 public void setHasRelatedTransaction(boolean hasRelatedTrans) {
   this.hasRelatedTrans = hasRelatedTrans;
 }

 public String getLoyaltyCardNumber() {
   return loyaltyCardNumber;
 }

 public void setLoyaltyCardNumber(String loyaltyCardNumber) {
   this.loyaltyCardNumber = loyaltyCardNumber;
 }

 public String getTaxExemptId() {
   return taxExemptId;
 }

 public void setTaxExemptId(String taxExemptId) {
   this.taxExemptId = taxExemptId;
 }

 public int getRewardsPoints() {
   return rewardsPoints;
 }

 public void setRewardsPoints(int rewardsPoints) {
   this.rewardsPoints = rewardsPoints;
 }

  public BigDecimal getTotalValueDue() {
    return totalValueDue;
  }

  public void setTotalValueDue(BigDecimal totalValueDue) {
    this.totalValueDue = totalValueDue;
  }

  /**
   * Clears out the taxes from the map
   */
  public void clearTaxes() {
    // Empties only the accumulated taxes, so later add calls start a fresh total per code; lines
    // and media are kept.
    if(taxes != null) {
      taxes.clear();
    }
  }
}
