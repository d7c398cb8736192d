/*
 * Wraps one server activity message and lazily loads the point-of-sale records it refers to. The
 * constructor copies the company, store, till, transaction and detail keys from the message's root
 * element and builds a display reference. Each getter then fetches its object at most once through
 * the home factories or the organisational unit, product and reason managers, all on the caller's
 * transaction context. The getters chain: store, company and logon load the sale first, e-top-up
 * and product load the line first, and product also needs the store.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.serveractivity.PosETopUpDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Vector;

import org.jdom.Element;

/**
 * Helper that lazily loads a pos sale, its lines and related objects
 * identified by a server activity message.
 * 
 */
public class PosSaleHelper {

	private PosSaleDTO sale;
	private PosSaleLineDTO line;
	private PosETopUpDTO eTopUp;
	private Collection lines;
	/**
	 * The loaded flags are kept apart from the values because null is a legitimate result, meaning
	 * not found or keys missing; the flag stops the lookup from being repeated.
	 */
	private boolean lineLoaded = false;
	private boolean saleLoaded = false;
	private boolean linesLoaded = false;
	private boolean logonLoaded = false;
	private boolean storeLoaded = false;
	private boolean companyLoaded = false;
	private boolean etopupLoaded = false;
	private boolean productLoaded = false;
	/**
	 * Stays empty unless the message carries a transaction number.
	 */
	private String reference = "";
	private String companyCode;
	private String storeCode;
	private String tillId;
	private BigDecimal transactionNo;
	private BigDecimal detailNo;
	private LogonDTO logon;
	private IOrganisationalUnitBE store;
	private IOrganisationalUnitBE company;
	private IProduct product;

	/**
	 * Owned by the caller: the helper passes it into every fetch but never begins, commits or
	 * rolls it back.
	 */
	private ITransactionContext transactionContext;
	protected ILog log = LogFactory.getLog(getClass());

	protected PosSaleHelper(ITransactionContext transactionContext, IServerActivityMessage message) throws BOException, java.rmi.RemoteException {
		this.transactionContext = transactionContext;
		Element rootElement = message.getMessage().getRootElement();
		// A missing element yields an empty string, not null, so the company, store and till codes
		// pass the getters' null checks; only an absent transaction or detail number stops a
		// lookup.
		this.companyCode = getElementText(rootElement, "ORGU_CODE_CMPY");
		this.storeCode = getElementText(rootElement, "ORGU_CODE");
		this.tillId = getElementText(rootElement, "TILL_SHORT_DESC");
		String s = getElementText(rootElement, "TXHD_TXN_NR");
		// Blank or missing text leaves the number null, while text BigDecimal cannot parse throws
		// NumberFormatException out of the constructor.
		if (s != null && s.trim().length() != 0) {
			this.transactionNo = new BigDecimal(s);
		}
		s = getElementText(rootElement, "TXDE_DETAIL_NR");
		if (s != null && s.trim().length() != 0) {
			this.detailNo = new BigDecimal(s);
		}

		String transNo = "";
		if (transactionNo != null) {
			// Numbers up to 999 are zero-padded to four digits and larger ones are written as they
			// are: store S1, till T2 and transaction 42 give S1/T2/0042, and transaction 12345
			// gives S1/T2/12345.
			if (transactionNo.intValue() > 999) {
				transNo = "/" + transactionNo.toString();
			} else {
				NumberFormat nf = new DecimalFormat("0000");
				transNo = "/" + nf.format(transactionNo.longValue());
			}
			reference = storeCode + "/" + tillId + transNo;
		}
	}

	public PosSaleLineDTO getLine() throws java.rmi.RemoteException, BOException {
		if (!lineLoaded) {
			// As in every getter here, the flag is set before the fetch, so if the fetch throws,
			// later calls return null instead of retrying.
			lineLoaded = true;
			if (companyCode != null && storeCode != null && tillId != null && transactionNo != null && detailNo != null) {
				// Uses the PosSaleLine overload that takes a context, which does not default a
				// missing measure quantity.
				line = PosSaleLineHome.create().fetchPosSaleLine(transactionContext,companyCode, storeCode, tillId, transactionNo, detailNo);
			}
		}
		return line;
	}

	public PosETopUpDTO getETopUp() throws java.rmi.RemoteException, BOException {
		// The line supplies the keys for the e-top-up lookup, so when no line is found the
		// e-top-up stays null.
		if (!lineLoaded) {
			getLine();
		}
		if (!etopupLoaded) {
			etopupLoaded = true;
			if (line != null) {
				eTopUp = PosSaleLineHome.create().fetchPosETopUp(transactionContext, line);
			}
		}
		return eTopUp;
	}

	public String getFormattedDocumentRef() {
		return reference;
	}

	public PosSaleDTO getSale() throws java.rmi.RemoteException, BOException {
		if (!saleLoaded) {
			saleLoaded = true;
			// A sale needs only the four header keys; the detail number is not required.
			if (companyCode != null && storeCode != null && tillId != null && transactionNo != null) {
				sale = PosSaleHome.create().fetchPosSale(transactionContext,companyCode, storeCode, tillId, transactionNo);
			}
		}
		return sale;
	}
	
	public IOrganisationalUnitBE getStore() throws java.rmi.RemoteException, BOException
	  {
		if (!storeLoaded) {
			storeLoaded = true;
			if (!saleLoaded) {
				getSale();
			}
			
		    // The store is looked up by the sale's store key, so no sale means no store.
		    if(sale != null) {
				try {
					store = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(sale.getStoreOrguKey());
				} catch (com.itellium.jack.bo.BOException ex) {
					throw BOException.wrapJackBOException(ex);
				}
			}
		}
	    return store;
	  }
	
	public IProduct getProduct() throws java.rmi.RemoteException, BOException
	  {
		if (!productLoaded) {
			productLoaded = true;
			if (!lineLoaded) {
				getLine();
			}
			
		    if(line != null) {
				try {
					// Calling getStore() here may also load the sale. The product is found by the
					// line's SKU code within that store, which is null when no sale was found.
					product = ProductManagerHome.create().findByProductCode(line.getSkuCode(), getStore());
				} catch (com.itellium.jack.bo.BOException ex) {
					throw BOException.wrapJackBOException(ex);
				}
			}
		}
	    return product;
	  }
	
	public IOrganisationalUnitBE getCompany() throws java.rmi.RemoteException, BOException
	  {
		if (!companyLoaded) {
			companyLoaded = true;
			if (!saleLoaded) {
				getSale();
			}
			
		    if(sale != null) {
				try {
					company = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(sale.getCompanyOrguKey());
				} catch (com.itellium.jack.bo.BOException ex) {
					throw BOException.wrapJackBOException(ex);
				}
			}
		}
	    return company;
	  }

	public Collection getLines() throws java.rmi.RemoteException, BOException {
		if (!linesLoaded) {
			linesLoaded = true;
			if (companyCode != null && storeCode != null && tillId != null && transactionNo != null) {
				RecordBlock eb = PosSaleLineHome.create().fetchPosSaleLines(transactionContext,companyCode, storeCode, tillId, transactionNo);
				// Never null after the first call: missing keys, a null block or a block without
				// records all give an empty Vector.
				if (eb == null || eb.getRecords() == null) {
					lines = new Vector();
				} else {
					lines = eb.getRecords();
				}
			} else {
				lines = new Vector();
			}
		}
		return lines;
	}

	public LogonDTO getLogon() throws BOException, java.rmi.RemoteException {
		if (!logonLoaded) {
			logonLoaded = true;
			if (!saleLoaded) {
				getSale();
			}
			if (sale != null) {
				try {
					// The logon is not read from storage; a new LogonDTO is filled from the sale's
					// application user id and operator code.
					logon = LogonDTOHome.create();
				} catch (PersistenceConfigException ex) {
					throw new BOException("Error obtaing a LogonDTO", ex);
				}
				logon.setPrimaryKey(sale.getAppUserId());
				logon.setLogonName(sale.getOperatorCode());
			}
		}
		return logon;
	}

	public IReason getTransactionReason() throws BOException, java.rmi.RemoteException {
		try {
			// getStore() is evaluated before the sale's codes are read and loads the sale on the
			// way. If no sale was found, sale is null and reading its codes throws
			// NullPointerException.
			IReason reason = ReasonManagerHome.create().findByReasonCode(getStore(), sale.getReasonTypeCode(), sale.getReasonCode());
			return reason; 
		} catch (com.itellium.jack.bo.BOException ex) {
			throw BOException.wrapJackBOException(ex);
		}
	}

	public IReason getReturnReason() throws BOException, java.rmi.RemoteException {
		IReason reason = null;
		try {
			// getLine() is called twice but fetches only once because of its flag; a null line
			// makes this throw NullPointerException.
			reason = ReasonManagerHome.create().findByReasonCode(getStore(), getLine().getReasonType(), getLine().getReasonCode());
			return reason; 
		} catch (com.itellium.jack.bo.BOException ex) {
			throw BOException.wrapJackBOException(ex);
		}
	}

	private String getElementText(Element element, String childName) {
		String value = "";
		Element child = element.getChild(childName);
		if (child != null) {
			value = child.getText();
		}
		return value;
	}

	/**
	 * Shows the raw keys, with null printed for numbers that were missing from the message.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CompanyCode=");
		sb.append(companyCode);
		sb.append(" StoreCode=");
		sb.append(storeCode);
		sb.append(" TillId=");
		sb.append(tillId);
		sb.append(" TransactionNo=");
		sb.append(transactionNo);
		sb.append(" DetailNo=");
		sb.append(detailNo);
		return sb.toString();
	}
}
