/*
 * Decides membership by comparing the given profile's primary key with the stored stockProfileId;
 * a null profile gives false.
 */
package com.cytelin.v21.star.domain.suggestedorder;

public class ProductStockProfile extends ProductStockProfileBase implements IProductStockProfile
{
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.domain.suggestedorder.IProductStockProfile#isInStockProfile(com.cytelin.v21.
     * star.domain.suggestedorder.IStockProfile)
     */
    public boolean isInStockProfile(IStockProfile sp)
    {
        if (sp != null)
        {
            return sp.getPrimaryKey().equals(this.getStockProfileId());
        }
        return false;
    }
}
