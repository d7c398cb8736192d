/*
 * Holds one markdown price row: a primary key, promotion start and end dates and a markdown price,
 * each as a current field plus an old_ twin. Current-value setters call the inherited setModified
 * with the existing and incoming values before assigning. setOld* setters assign without that
 * call. toString lists current (old) pairs with the base action, modified and persisted state.
 * equals and hashCode use only the four current fields.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class MarkdownPriceDTO extends PersistenceEntityImpl
{
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected Date promotionStartDate;
    protected Date old_promotionStartDate;
    protected Date promotionEndDate;
    protected Date old_promotionEndDate;
    protected BigDecimal markdownPrice;
    protected BigDecimal old_markdownPrice;

    /**
     * Package-private, so code outside this package obtains instances via
     * MarkdownPriceDTOHome.create.
     */
    MarkdownPriceDTO() throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * The argument must be a SimplePrimaryKey or null. Any other PrimaryKey type throws
     * ClassCastException at the cast, after setModified has already been called.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public Date getPromotionStartDate()
    {
        return promotionStartDate;
    }

    /**
     * The Date reference is stored as given. Later changes made through the caller's Date object
     * therefore show up in this field without passing through setModified.
     */
    public void setPromotionStartDate(Date promotionStartDate)
    {
        setModified(this.promotionStartDate, promotionStartDate);
        this.promotionStartDate = promotionStartDate;
    }

    public Date getOldPromotionStartDate()
    {
        return old_promotionStartDate;
    }

    /**
     * Stores without setModified, so the modified state is unaffected. The same holds for the
     * other setOld* methods.
     */
    public void setOldPromotionStartDate(Date promotionStartDate)
    {
        this.old_promotionStartDate = promotionStartDate;
    }

    public Date getPromotionEndDate()
    {
        return promotionEndDate;
    }

    public void setPromotionEndDate(Date promotionEndDate)
    {
        setModified(this.promotionEndDate, promotionEndDate);
        this.promotionEndDate = promotionEndDate;
    }

    public Date getOldPromotionEndDate()
    {
        return old_promotionEndDate;
    }

    public void setOldPromotionEndDate(Date promotionEndDate)
    {
        this.old_promotionEndDate = promotionEndDate;
    }

    public BigDecimal getMarkdownPrice()
    {
        return markdownPrice;
    }

    public void setMarkdownPrice(BigDecimal markdownPrice)
    {
        setModified(this.markdownPrice, markdownPrice);
        this.markdownPrice = markdownPrice;
    }

    public BigDecimal getOldMarkdownPrice()
    {
        return old_markdownPrice;
    }

    public void setOldMarkdownPrice(BigDecimal markdownPrice)
    {
        this.old_markdownPrice = markdownPrice;
    }

    /**
     * Prints getter results, so subclass getter overrides show up here, while equals and hashCode
     * read the fields directly.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("MarkdownPriceDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" promotionStartDate=").append(getPromotionStartDate()).append(" (").append(getOldPromotionStartDate()).append(")");
        s.append(" promotionEndDate=").append(getPromotionEndDate()).append(" (").append(getOldPromotionEndDate()).append(")");
        s.append(" markdownPrice=").append(getMarkdownPrice()).append(" (").append(getOldMarkdownPrice()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return (s.toString());
    }

    /**
     * Example with all four fields null: 1, then 29, then 841, then 24389, then 707281. Old_
     * fields and base-class state never contribute.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (promotionStartDate != null ? promotionStartDate.hashCode() : 0);
        result = 29 * result + (promotionEndDate != null ? promotionEndDate.hashCode() : 0);
        result = 29 * result + (markdownPrice != null ? markdownPrice.hashCode() : 0);
        return (result);
    }

    public boolean equals(Object o)
    {
        if (this == o)
        {
            return (true);
        }
        // A null argument fails this instanceof test and returns false.
        if (!(o instanceof MarkdownPriceDTO))
        {
            return (false);
        }

        final MarkdownPriceDTO markdownPriceDTO = (MarkdownPriceDTO) o;

        if (!(primaryKey != null ? primaryKey.equals(markdownPriceDTO.primaryKey) : markdownPriceDTO.primaryKey == null))
        {
            return (false);
        }
        // Date.equals compares millisecond instants, so two separate Date objects for the same
        // moment match.
        if (!(promotionStartDate != null ? promotionStartDate.equals(markdownPriceDTO.promotionStartDate) : markdownPriceDTO.promotionStartDate == null))
        {
            return (false);
        }
        if (!(promotionEndDate != null ? promotionEndDate.equals(markdownPriceDTO.promotionEndDate) : markdownPriceDTO.promotionEndDate == null))
        {
            return (false);
        }
        // BigDecimal.equals includes scale, so 5.0 against 5.00 makes the DTOs unequal.
        if (!(markdownPrice != null ? markdownPrice.equals(markdownPriceDTO.markdownPrice) : markdownPriceDTO.markdownPrice == null))
        {
            return (false);
        }

        return (true);
    }
}
