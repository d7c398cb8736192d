package com.cytelin.v21.star2.persistence.transactionsearch;

import com.cytelin.v21.star2.domain.transactionsearch.TransactionSearchQuery;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Ibatis implementation of ITransactionSearchDAO.
 */
public class TransactionSearchDbDAO extends BaseSqlMapClientDao implements ITransactionSearchDAO {
    
    /**
     * The trailing dot joins the namespace to statement names, giving "TransactionSearch.search".
     */
    private static final String NAMESPACE = "TransactionSearch.";

    private static final String SEARCH = NAMESPACE + "search";
    
    /**
     * Search for transactions matching the search criteria specified in the 
     * TransactionSearchQuery.
     * 
     * @param query the query containing the search criteria.
     * 
     * @return the list of transactions that match the specified search criteria.
     */
    public List<ITransactionSearchPI> search(TransactionSearchQuery query) {
        
        Map<String, Object> params = new HashMap<String, Object>();
        
        // The whole query object goes in under "query", so the mapped statement reads its criteria
        // from there.
        params.put("query", query);

        // Each join flag is added only when a filter field needs that table, so searches without
        // such filters skip the extra join. The flag value is the string "true", not a Boolean.
        if( queryRequiresTxnDetailTable( query ) )
        {
            params.put("isDetailJoinRequired", "true");
        }
        if( queryRequiresTxnMediaTable( query ) )
        {
            params.put("isMediaJoinRequired", "true");
        }
        if( queryRequiresTxnAddressTable( query ) )
        {
            params.put("isAddressJoinRequired", "true");
        }
        if( queryRequiresInformationLineTable( query ) )
        {
            params.put("isInfoLineJoinRequired", "true");
        }
        if( queryRequiresTxnOrig(query) )
        {
            params.put("isTxnOrigJoinRequired", "true");
        }
        
        // Raw List cast; the elements are whatever the mapped statement builds and are assumed to
        // implement ITransactionSearchPI.
        List<ITransactionSearchPI> list = (List) queryForList(SEARCH, params);
        return list;
    }
    
    /**
     * Returns true if the search requires a join to the TXN_MEDIA table 
     * 
     * @param query
     * 
     * @return true if the search requires a join to the TXN_MEDIA table 
     */
    private boolean queryRequiresTxnMediaTable(TransactionSearchQuery query) {
        
        // The query and its filter must be non-null; a null filter throws NullPointerException
        // here.
        TransactionSearchQuery.Filter filter = query.getFilter();
        
        return filter.getPaymentType() != null || 
               filter.getCreditCardNumber() != null ||
               filter.getAuthorisationCode() != null;
    }

    /**
     * Returns true if the search requires a join to the TXN_DETAIL table 
     * 
     * @param query
     * 
     * @return true if the search requires a join to the TXN_DETAIL table 
     */
    private boolean queryRequiresTxnDetailTable(TransactionSearchQuery query) {
        
        TransactionSearchQuery.Filter filter = query.getFilter();
        
        return filter.getProductCode() != null || 
               filter.getProductGroupCode() != null ||
               filter.getSellingCode() != null;
    }

    /**
     * Returns true if the search requires a join to the TXN_ADDRESS table 
     * 
     * @param query
     * 
     * @return true if the search requires a join to the TXN_ADDRESS table
     */
    private boolean queryRequiresTxnAddressTable(TransactionSearchQuery query) {
        
        TransactionSearchQuery.Filter filter = query.getFilter();
        
        // Phone number is checked here and in the information-line test, so a phone search sets
        // both join flags.
        return filter.getAddressPostalReference() != null || 
               filter.getPhoneNumber() != null;
    }

    /**
     * Returns true if the search requires a join to the TXN_INFORMATION_LINE table 
     * 
     * @param query
     * 
     * @return true if the search requires a join to the TXN_INFORMATION_LINE table
     */
    private boolean queryRequiresInformationLineTable(TransactionSearchQuery query) {
        
        TransactionSearchQuery.Filter filter = query.getFilter();
        
        return filter.getRewardsNumber() != null ||
               filter.getPhoneNumber() != null;
    }
    
    /**
     * Returns true if the search requires a join to the search txn orig number 
     * 
     * @param query
     * 
     * @return true if the search requires a join to the TXN_ORIG table
     */
    private boolean queryRequiresTxnOrig(TransactionSearchQuery query) {
        
        // Null, empty and whitespace-only values count as absent, e.g. "  " adds no join; the
        // filter checks above test only for null.
        return query.getTransactionNumberOrig() != null && query.getTransactionNumberOrig().trim().length() > 0;
    }
}
