package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.domain.discount.IDiscount;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.order.ICustomerOrderPI;
import com.cytelin.v21.star2.persistence.reason.IReasonDAO;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DiscountDao extends BaseSqlMapClientDao implements IDiscountDao {

    /**
     * These are built in field initializers that call getNameSpace during construction. A subclass
     * override must return a constant and must not depend on its own fields.
     */
    private String GET_BY_PK_METHOD = this.getNameSpace() + "getById";
    private String INSERT = this.getNameSpace() + "insert";
    private String UPDATE = this.getNameSpace() + "update";
    private String DELETE = this.getNameSpace() + "delete";
    private String GET_REASON_TYPE = this.getNameSpace() + "getResonTypeForDiscountLine";
    private IReasonDAO reasonDao;

    public void setReasonDao(IReasonDAO reasonDao) {
        this.reasonDao = reasonDao;
    }

    protected String getNameSpace() {
        return "Discount.";
    }

    public IDiscountPI getById(String primaryKey) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("primaryKey", primaryKey);
        return (IDiscountPI) queryForObject(GET_BY_PK_METHOD, params);
    }

    /**
     * The order goes only to insert and update. A delete uses the discount alone.
     */
    public void save(IDiscountPI discount, ICustomerOrderPI order) {

        // A deleted discount with no primary key was never stored, so nothing is sent to the
        // database.
        if (discount.isDeleted()) {
            if (null != discount.getPrimaryKey()) {
                delete(DELETE, discount);
            }
            // else, if record is not persisted, then do nothing.
        } else { // might be either of non existent record or existing record.
            // Runs before the insert or update so the stored reason reflects the lookup.
            checkNUpdateReasonNPromotionId(discount);
            // A null primary key marks a new record. Only new records get the defaults below.
            if (null == discount.getPrimaryKey()) {
                discount.setDiscountPercentage(null != discount.getDiscountPercentage() ? discount
                        .getDiscountPercentage().setScale(2, BigDecimal.ROUND_HALF_UP) : null);
                discount.setDateCreated(new Date());
                // Owner type 1 and discount level 2 are fixed for every discount inserted here.
                discount.setOwnerType(new Integer(1));
                // set the discount level
                discount.setDiscountLevel(new BigDecimal(2));
                // the reason type id for the line item level discount is fetched from the DB
                String queryRetyId = (String) queryForObject(GET_REASON_TYPE, new HashMap());
                discount.setReasonTypeId(new SimplePrimaryKey(queryRetyId));
                insert(INSERT, discount, order);
            } else {
                update(UPDATE, discount, order);
            }
        }
    }

    private void checkNUpdateReasonNPromotionId(IDiscountPI discount) {
        // Only domain discounts with a reason code have their reason replaced by
        // getDiscountReason. Other types keep the reason they carry.
        if (discount instanceof IDiscount) {
            if (null != discount.getReasonCodePI() && null != discount.getReasonCodePI().getCode()) {
                discount.setReasonCodePI(getDiscountReason(discount.getReasonCodePI().getCode()));
            }
        }// else it is of a b2b type and the reason code might not have to be retrieved.

    }

    /**
     * B2B discount reason lookup; not implemented.
     * 
     * @return IReasonPI - always null
     */
    private IReasonPI getB2BDiscountReason() {
        IReasonPI reason = null;
        return reason;
    }

    /**
     * Promotion lookup by code; not implemented.
     * 
     * @param promotionCode
     * @return always null
     */
    private PrimaryKey getPromotionId(String promotionCode) {
        if (null == promotionCode || promotionCode.trim().length() == 0) {
            return null;
        }
        PrimaryKey prim = null;
        return prim;
    }

    /**
     * Discount reason lookup by code; not implemented.
     * 
     * @param reasonCode
     * @return always null
     */
    private IReasonPI getDiscountReason(String reasonCode) {
        IReasonPI reason = null;
        return reason;
    }
}
