package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.tillsales.TillSaleDetailDAOHome;
import com.cytelin.v21.star.persistence.tillsales.TillSaleTenderDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

 /**
 *  This class extends <code>TillSaleHeaderBase</code> and concrete implements <code>ITillSaleHeader</code>.
 *
 *  @see  com.cytelin.v21.star.domain.tillsales.TillSaleHeaderBase
 *  @see  com.cytelin.v21.star.domain.tillsales.ITillSaleHeader
 */
 public class TillSaleHeader extends TillSaleHeaderBase implements ITillSaleHeader{
    private int listIndex=0;

    /* cached details and tenders of the Transaction */
    /* Note that these are transient attributes and not persisted */
    private Collection transactionDetails;
    private Collection transactionTenders;


 	public int getListIndex(){
 		return listIndex;
 	}

 	public void setListIndex(int listIndex){
 		this.listIndex=listIndex;
 	}

    /**
     * This returns the date of the transaction as a formatted string
     * @return String
     */
     public String getTransactionDate() {
         // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A
         // null finish date throws NullPointerException.
         SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
         return sdf.format(getFinishDate());
     }

     /**
      * Returns the tenders of this transaction
      * @return Collection
      * @throws BOException
      * @throws RemoteException
      */
    public Collection getTenders() throws BOException, RemoteException {
        return getTransactionTenders();
    }

    /**
     * Returns the details of this transaction; voiding lines are left out
     * and mark their parent line as voided instead.
     */
    public Collection getDetails() throws BOException, RemoteException {
        LogFactory.getLog(TillSaleHeader.class);
        if (this.transactionDetails != null) {
            return this.transactionDetails;
        }
        HashMap details = new HashMap();
        // Order matters: a voiding line must come after the line it voids, or the lookup below
        // fails with BOException.
        for (Iterator i = getTransactionDetails().iterator(); i.hasNext();) {
            ITillSaleDetail detail = (ITillSaleDetail) i.next();
            if (detail.getVoidingLine()) {
                if (details.containsKey(detail.getParentDetail())) {
                    ((ITillSaleDetail)details.get(detail.getParentDetail())).setVoidedLine(true);
                } else {
                    throw new BOException("Cannot find voided line");
                }
            } else {
                // If two lines share a detail number, the later one replaces the earlier, and only
                // the last is returned.
                details.put(detail.getDetailNumber(), detail);
            }
        }
        // HashMap values keep no line order. The result is cached, so lines added to the store
        // later are not seen on this object.
        this.transactionDetails = details.values();
        return this.transactionDetails;
    }

 	public String getValue(){
 		BigDecimal value = new BigDecimal("0");
 		if (getValueDue() != null)
 			value = getValueDue();
 		// A null valueDue gives "0.00". For example, 12.345 becomes "12.35" and -12.345 becomes
 		// "-12.35".
 		return value.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
 	}

   /**
    * This fetches the details for this ITillSaleHeader
    * @throws BOException
    * @throws RemoteException
    */

    public Collection getTransactionDetails() throws BOException, RemoteException {
        // This final copy lets the anonymous body reach this header.
        final ITillSaleHeader header = this;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
               public Object invoke(ITransactionContext transactionContext) throws PersistenceException {

                   Collection results = null;

                   results = TillSaleDetailDAOHome.create().getDetails(header);

                   return results;

               }

            };
       // Unlike tenders, this is not cached, so every call queries the DAO again.
       return (Collection)TransactionPattern.invokeTransactionPattern(txnBody);

    }


   /**
    * This fetches the tenders for this ITillSaleHeader
    * @throws BOException
    * @throws RemoteException
    */
    public Collection getTransactionTenders() throws BOException, RemoteException {
        // A null result from the DAO leaves the cache unset, so the next call queries again.
        if (this.transactionTenders != null) {
            return this.transactionTenders;
        }
        final ITillSaleHeader header = this;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
               public Object invoke(ITransactionContext transactionContext) throws PersistenceException {

                   Collection results = null;

                   results = TillSaleTenderDAOHome.create().getDetails(header);

                   return results;

               }

             };
        this.transactionTenders = (Collection)TransactionPattern.invokeTransactionPattern(txnBody);

        return this.transactionTenders;

    }


}
