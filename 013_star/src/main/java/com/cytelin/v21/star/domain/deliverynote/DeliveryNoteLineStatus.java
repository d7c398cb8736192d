package com.cytelin.v21.star.domain.deliverynote;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Implementation of DeliveryNoteLineStatus
 */
public class DeliveryNoteLineStatus extends ValidationCode implements IDeliveryNoteLineStatus {

}
