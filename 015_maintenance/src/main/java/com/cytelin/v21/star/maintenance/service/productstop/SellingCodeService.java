/*
 * Maintenance-level service for selling codes. Most methods look up the selling-code home afresh
 * on each call and hand their arguments straight to it, and one lookup goes through the product
 * manager instead. Barcode validation pads the numeric text to 13 digits before an EAN check-digit
 * test. Unit price calculation combines the product, its metrics, units of measure and a price,
 * and the price comes from the price service when the caller does not supply one. No per-instance
 * state is kept beyond the inherited logger, so calls can be made in any order.
 */
package com.cytelin.v21.star.maintenance.service.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.productstop.SellingCodeHome;
import com.cytelin.v21.star.framework.common.barcode.Checksum;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Iterator;

public class SellingCodeService extends BusinessObject implements ISellingCodeService
{
    protected SellingCodeService() throws BOException, RemoteException
    {
    }

    public RecordBlock searchByCode(PrimaryKey productKey, String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Returns the home's block as is. The debug block below only reads it, so the result is
        // the same whether or not debug logging is on.
        RecordBlock collection = SellingCodeHome.create().searchByCode(productKey, code, codeSearchType, startRecord, blockSize);
        // The loop casts every record to DeprecatedSellingCodeDTO, so it relies on the home
        // filling the block with that type alone. It runs only when debug is enabled.
        if (log.isDebugEnabled())
        {
            log.debug("Product=" + productKey + "code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
            {
                DeprecatedSellingCodeDTO dto = (DeprecatedSellingCodeDTO) i.next();
                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    public RecordBlock searchByCodeOnly(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Same as searchByCode but without the product key, so matches are not restricted to one
        // product.
        RecordBlock collection = SellingCodeHome.create().searchByCodeOnly(code, codeSearchType, startRecord, blockSize);
        if (log.isDebugEnabled())
        {
            log.debug("code=" + code + " codeSearchType=" + codeSearchType + " collection=" + collection.getSize());
            for (Iterator i = collection.getRecords().iterator(); i.hasNext();)
            {
                DeprecatedSellingCodeDTO dto = (DeprecatedSellingCodeDTO) i.next();
                log.debug("dto=" + dto);
            }
        }

        return collection;
    }

    public DeprecatedSellingCodeDTO findByCode(PrimaryKey productKey, String code) throws BOException, RemoteException
    {
        // Looks up a single code within the given product. findByCodeOnly below drops that
        // restriction.
        return SellingCodeHome.create().findByCode(productKey, code);
    }

    public DeprecatedSellingCodeDTO findByCodeOnly(String code) throws BOException, RemoteException
    {
        return SellingCodeHome.create().findByCodeOnly(code);
    }

    public DeprecatedSellingCodeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
        // The home returns a general type, which is cast here. Any other record type would fail
        // with ClassCastException.
        return (DeprecatedSellingCodeDTO) SellingCodeHome.create().findByPrimaryKey(primaryKey);
    }

    public ISellingCode findBySellingCode(IOrganisationalUnitBE orgUnit, String sellingCode) throws BOException, RemoteException
    {
        // Goes through the product manager rather than the selling-code home. It returns a domain
        // object scoped to the organisational unit, not a DTO.
        return ProductManagerHome.create().findSellingCode(orgUnit, sellingCode);
    }

    public RecordBlock fetchByProductKey(PrimaryKey productKey, int start, int blockSize) throws BOException, RemoteException
    {
        return SellingCodeHome.create().fetchByProductKey(productKey, start, blockSize);
    }

    public DeprecatedSellingCodeDTO save(ITransactionContext tc, DeprecatedSellingCodeDTO dto) throws BOException, RemoteException
    {
        // The write happens inside the caller's transaction context tc. The saved record the home
        // returns is cast back to the DTO type.
        return (DeprecatedSellingCodeDTO) SellingCodeHome.create().save(tc, dto);
    }

    /**
     * Returns true without any check when newBarcode is false or the trimmed text is shorter than
     * 8 characters. Only new barcodes of 8 or more characters go through the EAN check-digit test.
     */
    public boolean validBarcode(String barcode, boolean newBarcode)
    {
        boolean validCheckDigit = true;

        // Both the length test and parseLong below use the trimmed text. Any non-digit
        // throws NumberFormatException, as do values above Long.MAX_VALUE. A null barcode throws
        // NullPointerException.
        if(barcode.trim().length() >= 8 && newBarcode)
        {
            // If we have not got a 13 digit barcode then pad it with leading zeros.
            DecimalFormat df = new DecimalFormat("0000000000000");
            // For example, "0012345678" trims to 10 characters, parses to 12345678 and formats as
            // "0000012345678". The pattern sets a minimum of 13 digits, so longer numbers are kept
            // whole rather than cut.
            barcode = df.format(Long.parseLong(barcode.trim()));

            validCheckDigit = Checksum.EANCheck(barcode);
        }

        return validCheckDigit;
    }

    /**
     * Finds the current price for the selling code's product in the store, then delegates to the
     * overload that takes an explicit price.
     */
    public BigDecimal calculateUnitPrice(DeprecatedSellingCodeDTO sellingCodeDTO, OrganisationalUnitDTO storeOrganisationalUnitDTO, OrganisationalUnitDTO companyOrganisationalUnitDTO) throws BOException
    {
        try
        {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
            // Prices are looked up as of the current time, with the fixed arguments 3 and false
            // passed through unchanged.
            PriceDTO priceDTO = PriceServiceHome.create().getPrice(productDTO.getPrimaryKey(), storeOrganisationalUnitDTO.getPrimaryKey(), Dates.now(), 3, false);

            // When no price is found, null is passed on, and the other overload then returns null.
            return calculateUnitPrice(sellingCodeDTO, priceDTO == null ? null : priceDTO.getPrice(), storeOrganisationalUnitDTO, companyOrganisationalUnitDTO);
        }
        catch(RemoteException e)
        {
            // The RemoteException becomes a BOException, and the original exception survives only
            // as text in the message.
            throw new BOException("Caught RemoteException" + e);
        }
    }

    /**
     * Returns null whenever the product has no metrics, the price is null, or a needed unit of
     * measure, size or per-unit value is missing. Otherwise the price service works out the unit
     * price.
     */
    public BigDecimal calculateUnitPrice(DeprecatedSellingCodeDTO sellingCodeDTO, BigDecimal price, OrganisationalUnitDTO storeOrganisationalUnitDTO, OrganisationalUnitDTO companyOrganisationalUnitDTO) throws BOException
    {
        try
        {
            // The product is fetched again here even when the call comes from the store-lookup
            // overload, which already loaded it.
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());

            // Retrieve the product's metrics.
            DeprecatedProductMetricDTO productMetricDTO = ProductMetricManagerHome.create().findByProductOrSellingCode(productDTO.getPrimaryKey(), sellingCodeDTO.getPrimaryKey());

            // Returns early, before any unit-of-measure lookups are made.
            if(productMetricDTO == null || price == null)
            {
                return null;
            }
            else
            {
                // The source unit and size come from the first metric that has a unit set, in the
                // order weight, volume, length, then count. A metric with both weight and volume
                // units uses weight.
                DeprecatedUnitOfMeasureDTO fromUnitOfMeasureDTO = null;
                DeprecatedUnitOfMeasureDTO toUnitOfMeasureDTO = null;
                BigDecimal size = null;

                // Retrieve the from UnitOfMeasure and the old size.
                if(productMetricDTO.getWeightUnom() != null)
                {
                    fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getWeightUnom());
                    size = productMetricDTO.getWeight();
                }
                else if(productMetricDTO.getVolumeUnom() != null)
                {
                    fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getVolumeUnom());
                    size = productMetricDTO.getVolume();
                }
                else if(productMetricDTO.getLengthUnom() != null)
                {
                    fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getLengthUnom());
                    size = productMetricDTO.getLength();
                }
                else if(productMetricDTO.getUnitUnom() != null)
                {
                    fromUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getUnitUnom());
                    // A count-based metric has no measured size, so one unit is assumed.
                    size = new BigDecimal(1);
                }

                // The target unit comes from the per-unit unit, looked up independently of the
                // source unit above.
                if(productMetricDTO.getPerUnitUnom() != null)
                {
                    toUnitOfMeasureDTO = UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getPerUnitUnom());
                }

                // Calculate the unit price if possible.
                if((fromUnitOfMeasureDTO == null || toUnitOfMeasureDTO == null) || (size == null || productMetricDTO.getPerUnit() == null))
                {
                    // For example, a metric with a weight unit and weight but no per-unit unit
                    // ends here with null.
                    return null;
                }
                else
                {
                    // The metric quantity is wrapped in a BigDecimal. The dry-weight unit is only
                    // looked up when one is set, otherwise null is passed along with the dry
                    // weight.
                    return PriceServiceHome.create().calculateUnitPrice(new BigDecimal(productMetricDTO.getQuantity()),
                        fromUnitOfMeasureDTO,
                        toUnitOfMeasureDTO,
                        size,
                        price,
                        productMetricDTO.getPerUnit(),
                        productMetricDTO.getDryWeight(),
                        productMetricDTO.getDryWeightUnom() == null ? null : UnitOfMeasureServiceHome.create().findByPrimaryKey(productMetricDTO.getDryWeightUnom()));
                }
            }
        }
        catch(RemoteException e)
        {
            // Same wrapping as in the other overload: only the message text keeps the
            // RemoteException.
            throw new BOException("Caught RemoteException" + e);
        }
    }

    public String getPackSize(DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException
    {
        try
        {
            // The pack-size text is built by the home from the whole DTO, and RemoteException is
            // wrapped as in the price methods.
            return SellingCodeHome.create().getPackSize(sellingCodeDTO);
        }
        catch(RemoteException e)
        {
            throw new BOException("Caught RemoteException " + e);
        }
    }

    public void delete(ITransactionContext tc, DeprecatedSellingCodeDTO dto) throws BOException, RemoteException
    {
        // Removal runs inside the caller's transaction context, like save.
        SellingCodeHome.create().delete(tc, dto);
    }

    public boolean isSellingCodeVacant(DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, RemoteException
    {
        // The vacancy check is done entirely by the home, based on the given DTO.
        return SellingCodeHome.create().isSellingCodeVacant(sellingCodeDTO);
    }
}
