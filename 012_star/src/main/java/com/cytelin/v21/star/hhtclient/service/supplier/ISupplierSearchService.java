package com.cytelin.v21.star.hhtclient.service.supplier;

/**
 * Supplier search contract. In SupplierSearchService the two-argument search passes -1 for both
 * start and size, so neither parameter is sent to the server.
 */
public interface ISupplierSearchService {
    /**
     * Calls the supplier search service.
     * <p/>
     * This Method is used to query the server for suppliers that match the given search criteria.
     *
     * @param supplierName - The search criteria
     * @param searchType   - The search type
     * @return SupplierSearchResults object that contains the matching suppliers
     * @throws Exception - if there is an error calling the web service
     */
    SupplierSearchResults searchSuppliers(final String supplierName, final int searchType) throws Exception;

    /**
     * A proxy method for the supplier search service. This method queries the server
     * for suppliers that match the given search criteria.
     *
     * @param supplierName - The search criteria
     * @param searchType   - The search type
     * @param start        - The start row to start the search. -1 to ignore the start value.
     * @param size         - The number or rows to return. -1 to ignore the size value.
     * @return SupplierSearchResults object that contains the matching suppliers
     * @throws Exception - if there is an error calling the web service
     */
    SupplierSearchResults searchSuppliers(final String supplierName, final int searchType, final int start, final int size)
            throws Exception;

}
