/*
 * Turns a ProductHistoryDTO into a published-change message and passes it to a messaging
 * transport; every other DAO operation refuses with an exception. The constructor builds the
 * transport and its envelope manager once and hands them to the base class. publishChange then
 * fills a PublishedChange tree from the JAXB ObjectFactory and calls send, which relies on the
 * transport set in the constructor. The change holds version details, a publish id, two
 * timestamps, an action code, product keys, and before and after value blocks copied from the
 * DTO's old and new fields. ProductHistoryMessagingTestDAO overrides send so the same tree is only
 * logged.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.BaseMessagingDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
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
import com.cytelin.v21.star.persistence.messaging.lowlevel.ObjectFactory;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChange;
import com.cytelin.v21.star.persistence.messaging.lowlevel.PublishedChangeType;
import com.cytelin.v21.star.persistence.transaction.TransactionUtils;

import java.math.BigInteger;
import java.util.Date;

import javax.xml.bind.JAXBException;

public class ProductHistoryMessagingDAO extends BaseMessagingDAO implements IProductHistoryMessagingDAO {
    /**
     * Both the transport and the envelope manager are created with this DAO as their argument. The
     * envelope manager is attached to the transport before setTransport, so send never sees a
     * transport without one.
     */
    public ProductHistoryMessagingDAO() throws PersistenceException {

        // Create a transport
        ITransport transport = TransportHome.create(this);
        // Create an envelope manager
        IEnvelopeManager envelopeManager = EnvelopeManagerHome.create(this);
        // Set the envelope manager in the transport
        transport.setEnveloperManager(envelopeManager);

        // Set the transport in the parent DAO
        setTransport(transport);
    }

    /**
     * Builds the whole message before sending it, so a failure while building means nothing is
     * sent.
     */
    public int publishChange(
        ITransactionContext transactionContext,
        ProductHistoryDTO dto)
        throws PersistenceException
    {
        try {
            // Create a root element of type PublishedChange
            ObjectFactory of = new ObjectFactory();
            PublishedChange change = of.createPublishedChange();

            // Populate the rest of the change object
            
            PublishedChangeType.VersionType version = of.createPublishedChangeTypeVersionType();
            // The version element is attached to the change before its fields are filled. Because
            // the change keeps a reference to the version object, the values set afterwards still
            // appear in it.
            change.setVersion(version);
            
            version.setDatabase("");
            version.setBuild("");
            change.setVersion(version);
                       
            // Each call draws the next publish id through the caller's transaction context and
            // stores it as a string.
            change.setPublishID( TransactionUtils.getNextPublishId( transactionContext ).toString() );
            // The publish time is the moment of sending, while the change time is the DTO's own
            // date-time. Both are converted with PersistenceDates.databaseDate.
            change.setPublishDateTime(PersistenceDates.databaseDate(new Date()));
            change.setChangeDateTime(PersistenceDates.databaseDate(dto.getDateTime()));
            
            // The action is a fixed code of 3 for every change sent by this DAO.
            change.setAction(new BigInteger("3"));                      
            change.setUser("");

            // The product element identifies the changed item by SKU code, selling code and
            // product stop, and carries the before and after blocks built below.
            PublishedChangeType.ProductType productChange = of.createPublishedChangeTypeProductType();
            productChange.setSkuCode( dto.getSkuCode() );            
            productChange.setSellingCode( dto.getSellingCode() );
            // getProductStop is widened with BigInteger.valueOf because the message field is a
            // BigInteger.
            productChange.setProductStop( BigInteger.valueOf( dto.getProductStop() ) );

            change.setProduct(productChange);

            PublishedChangeType.ProductType.BeforeValuesType beforeValuesType = of.createPublishedChangeTypeProductTypeBeforeValuesType();
            beforeValuesType.setSellingCodeDesc(dto.getOldSellingCodeDescription());
            beforeValuesType.setUnitPrice(dto.getOldUnitPrice());
            beforeValuesType.setProductGroupCode(dto.getOldProductGroupCode());
            // The old status is converted with toBigInteger only when it is present. A null status
            // leaves the field unset instead of throwing a NullPointerException.
            if (dto.getOldProductStatus() != null) {
                beforeValuesType.setProductStatus(dto.getOldProductStatus().toBigInteger());            
            }
            beforeValuesType.setReceiptDesc(dto.getOldReceiptDescription());
            beforeValuesType.setProdMetricWeight(dto.getOldWeight());
            beforeValuesType.setUnitOfMeasureFactor(dto.getOldOldUomFactor());
            beforeValuesType.setProductDesc(dto.getOldProductDescription());
            beforeValuesType.setUnitOfSaleQty(dto.getOldProductUnitOfSaleQty());
            // The same null guard as for the status, applied to the old price constant.
            if (dto.getOldPriceConstant() != null) {
                beforeValuesType.setPriceConstant(dto.getOldPriceConstant().toBigInteger());
            }
            beforeValuesType.setProductRisk(dto.getOldProductRisk());
                        
            productChange.setBeforeValues(beforeValuesType);

            // The after block mirrors the before block field for field, filled from the DTO's new
            // values instead of its old ones.
            PublishedChangeType.ProductType.AfterValuesType afterValuesType = of.createPublishedChangeTypeProductTypeAfterValuesType();
            afterValuesType.setSellingCodeDesc(dto.getNewSellingCodeDescription());
            afterValuesType.setUnitPrice(dto.getNewUnitPrice());
            afterValuesType.setProductGroupCode(dto.getNewProductGroupCode());
            // A null new status leaves the field unset, the same as in the before block.
            if (dto.getNewProductStatus() != null) {
                afterValuesType.setProductStatus(dto.getNewProductStatus().toBigInteger());
            }
            afterValuesType.setReceiptDesc(dto.getNewReceiptDescription());
            afterValuesType.setProdMetricWeight(dto.getNewWeight());
            afterValuesType.setUnitOfMeasureFactor(dto.getNewUomFactor());
            afterValuesType.setProductDesc(dto.getNewProductDescription());
            afterValuesType.setUnitOfSaleQty(dto.getNewProductUnitOfSaleQty());
            // A null new price constant leaves the field unset, the same as in the before block.
            if (dto.getNewPriceConstant() != null) {
                afterValuesType.setPriceConstant(dto.getNewPriceConstant().toBigInteger());
            }
            afterValuesType.setProductRisk(dto.getNewProductRisk());
            
            productChange.setAfterValues(afterValuesType);
                        
            // Send the elements to the transport for publishing
            send(change);

            // Success always returns 0, so callers learn of a failure only through an exception.
            return 0;
        } catch (JAXBException je) {
            // A JAXBException raised while building or sending the message is rethrown as a
            // PersistenceException with the original kept as its cause.
            throw new PersistenceException(
                "Error creating XML message",
                je);
        }
    }

    
    /** Not supported on this DAO. */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException {
        // UnsupportedOperationException is unchecked, so a caller that catches only
        // PersistenceException will not catch it. The same applies to every refusing method below.
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }

    /** Not supported on this DAO. */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException {
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }

    /** Not supported on this DAO. */
    public RecordBlock fetchAll(
        ITransactionContext transactionContext,
        int start,
        int blockSize)
        throws PersistenceException {
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }

    /** Not supported on this DAO. */
    public PersistenceEntity fetchByPrimaryKey(
        ITransactionContext transactionContext,
        PrimaryKey primaryKey)
        throws PersistenceException {
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }

    /** Not supported on this DAO. */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException {
        // This method declares UnsupportedMethodException but throws the unchecked
        // UnsupportedOperationException, like the other refusing methods.
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }

    /** Not supported on this DAO. */
    public PersistenceEntity update(ITransactionContext transactionContext,PersistenceEntity dto)
        throws PersistenceException {
        throw new UnsupportedOperationException(
            "Method not supported on this DAO");
    }
}
