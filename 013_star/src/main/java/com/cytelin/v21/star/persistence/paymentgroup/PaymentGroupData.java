/*
 * Bundles one PaymentGroupDTO with two media collections so they can be handled as a single
 * persistence entity. The primary key and persisted state are read through to the wrapped DTO.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Vector;

public class PaymentGroupData extends PersistenceEntityImpl implements Serializable {

    private PaymentGroupDTO paymentGroup;
    /**
     * Both collections start as empty Vectors, so the getters return non-null until a setter is
     * given null.
     */
    private Collection media = new Vector();
    private Collection otherMedia = new Vector();

    public PaymentGroupData() throws BOException {
    }

    public PaymentGroupDTO getPaymentGroup() {
        return paymentGroup;
    }

    public void setPaymentGroup(PaymentGroupDTO paymentGroup) {
        this.paymentGroup = paymentGroup;
    }

    public Collection getMedia() {
        return media;
    }

    public void setMedia(Collection media) {
        this.media = media;
    }

    public Collection getOtherMedia() {
        return otherMedia;
    }

    public void setOtherMedia(Collection otherMedia) {
        this.otherMedia = otherMedia;
    }

    // The container keeps no lock count of its own.
    public void setLCount(BigDecimal lcount) {

    }

    public BigDecimal getLCount() {
        return null;
    }

    public PrimaryKey getPrimaryKey() {
        // With no DTO set, the key is null and isPersisted below reports false.
        return paymentGroup != null ? paymentGroup.getPrimaryKey() : null;
    }

    public boolean isPersisted() {
        return paymentGroup != null ? paymentGroup.isPersisted() : false;
    }
}
