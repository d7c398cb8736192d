/*
 * Represents one member of a promotion rule, held as a key type and key, and lazily turns that key
 * into the product, product group or loyalty scheme it points to. The managers and the service
 * that do the lookups come from ObjectFactory. Each result is cached in a field, so it loads once
 * unless the lookup returns null. getCode, getName and getMemberObject dispatch on the key type,
 * while setMemberObject works the other way, setting the type and key from an object.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.promotion.PromotionRuleMemberDTO;
import com.cytelin.v21.star2.service.loyaltyscheme.ILoyaltySchemeService;

import org.apache.log4j.Logger;

/**
 * Member key types: 1 = selling code, 2 = product, 4 = product group,
 * 14 = loyalty scheme.
 */
public class PromotionRuleMember extends PromotionRuleMemberDTO implements
	IPromotionRuleMember
{

    /** A class level logger */
    protected Logger log = Logger.getLogger(getClass());

    /**
     * Cached product, filled by getProduct for key types 1 and 2 or set directly by
     * setMemberObject.
     */
    private IProduct product;

    private IProductGroup group;

    /**
     * Cached selling code - keep a reference here...
     */
    private String sellingCode;

    private ILoyaltyScheme scheme;

    /**
     * Returns the code of the referenced item, or null for any key type other than 1, 2, 4 and 14.
     */
    public String getCode()
    {
        switch (getMemberKeyType())
        {
            case 1:

                // The lookup runs only while no selling code is cached, so a value from
                // setSellingCode or an earlier call is used without asking the product manager.
                if (sellingCode == null)
                {
                    IProductManager prodMgr = (IProductManager) ObjectFactory
                            .getInstance().getInstance(IProductManager.class);

                    sellingCode = prodMgr
                            .getSellingCodeByKey(getMemberKey()
                                    .getStringRepresentation());
                }

                return sellingCode;

            case 2:

                return getProduct().getCode();

            case 4:

                return getGroup().getCode();

            case 14:

                return getScheme().getCode();

        }

        return null;
    }

    /**
     * Types 1 and 2 both take the name from the product; for type 1, getProduct first finds that
     * product through the selling code.
     */
    public String getName()
    {
        switch (getMemberKeyType())
        {
            case 1:

                return getProduct().getName();

            case 2:

                return getProduct().getName();

            case 4:

                return getGroup().getName();

            case 14:

                return getScheme().getName();

        }

        return null;
    }

    /**
     * The key type check keeps the service from being called for other member types; for those it
     * returns the cached field unchanged.
     */
    private ILoyaltyScheme getScheme()
    {
        // Only load it once

        if (scheme == null
                && getMemberKeyType() == 14)
        {
            ILoyaltySchemeService service = (ILoyaltySchemeService) ObjectFactory
                    .getInstance().getInstance(ILoyaltySchemeService.class);

            scheme = service.getScheme(getMemberKey());
        }

        return scheme;
    }

    /**
     * Type 2 loads the product by primary key within the context unit, and type 1 loads it by
     * selling code within that unit. A null result leaves the field null, so the next call tries
     * again.
     */
    private IProduct getProduct()
    {
        // Only load it once

        if (product == null
                && getMemberKeyType() == 2)
        {
            IProductManager prodMgr = (IProductManager) ObjectFactory
                    .getInstance().getInstance(IProductManager.class);

            product = prodMgr.getProduct(this.getMemberKey(),
                    this.getContextOrgu());
        }

        if (product == null
                && getMemberKeyType() == 1)
        {
            IProductManager prodMgr = (IProductManager) ObjectFactory
                    .getInstance().getInstance(IProductManager.class);

            // getCode is called rather than the field so the selling code is first resolved from
            // the member key if it is not cached yet.
            product = prodMgr
                    .getProductBySellingCode(this.getCode(), getContextOrgu());
        }

        return product;
    }

    private IProductGroup getGroup()
    {
        // Only load it once

        if (group == null
                && getMemberKeyType() == 4)
        {
            IProductGroupManager groupMgr = (IProductGroupManager) ObjectFactory
                    .getInstance().getInstance(IProductGroupManager.class);

            group = groupMgr.getByPrimaryKey(getMemberKey()
                    .getStringRepresentation(), this.getContextOrgu(),
                    1);
        }

        return group;
    }

    /**
     * Caches the object, sets the matching key type and wraps its id as the key; a group also sets
     * the member level. Any other object, including null, changes nothing.
     */
    public void setMemberObject(Object object)
    {
        if (object instanceof IProduct)
        {
            product = (IProduct) object;
            setMemberKeyType(new Integer(2));
            setMemberKey(new SimplePrimaryKey(product.getId()));
        }
        else if (object instanceof IProductGroup)
        {
            group = (IProductGroup) object;
            setMemberKeyType(new Integer(4));
            setMemberKey(new SimplePrimaryKey(group.getId()));
            setMemberLevel(group.getStructureLevel());
        }
        else if (object instanceof ILoyaltyScheme)
        {
            scheme = (ILoyaltyScheme) object;
            setMemberKeyType(new Integer(14));
            setMemberKey(new SimplePrimaryKey(scheme.getId()));
        }
    }

    /**
     * Only type 2 members are checked with the promotion manager; every other type gives false
     * without a lookup.
     */
    public boolean isExistingMember(IPromotion owningPromotion)
    {
        // Only products can be existing members
        if (this.getMemberKeyType() == 2)
        {
            IPromotionManager promMgr = (IPromotionManager) ObjectFactory
                    .getInstance().getInstance(IPromotionManager.class);
            return promMgr.isExistingMember(owningPromotion, this);
        }
        else
        {
            return false;
        }
    }

    /**
     * getMemberObject is called to pass the resolved object along, so copying may trigger a lookup
     * and throws for a key type other than 1, 2, 4 or 14.
     */
    public IPromotionRuleMember copy()
    {
        ObjectFactory factory = ObjectFactory.getInstance();

        IPromotionRuleMember copy = (IPromotionRuleMember) factory
                .getInstance(IPromotionRuleMember.class);

        copy.setContextOrgu(this.getContextOrgu());
        copy.setMarkDownPrice(getMarkDownPrice());
        copy.setMemberKey(getMemberKey());
        copy.setMemberKeyType(getMemberKeyType());
        copy.setMemberObject(getMemberObject());
        copy.setSellingCode(sellingCode);
        copy.setMemberType(this.getMemberType());

        return copy;
    }

    /**
     * Get the instance of the object that the member represents
     * 
     * @return Object - implements IProduct, IProductGroup or ILoyaltyScheme
     *         based on the key type
     */
    public Object getMemberObject()
    {
        int key = getMemberKeyType();

        switch (key)
        {
            case 1:

                return getProduct();

            case 2:

                return getProduct();

            case 4:

                return getGroup();

            case 14:

                return getScheme();
        }

        // Unlike getCode and getName, which return null here, an unknown key type is an error.
        throw new RuntimeException("Cant handle member type: " + key);
    }

    public void setSellingCode(String sellingCode)
    {
        this.sellingCode = sellingCode;
    }

}
