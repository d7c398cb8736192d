package com.cytelin.v21.star.domain.reason;

/**
 * Denotes Reason-Type for reason-entity
 * 
 * 
 */
public class ReasonType extends ReasonTypeBase implements IReasonType {
}
