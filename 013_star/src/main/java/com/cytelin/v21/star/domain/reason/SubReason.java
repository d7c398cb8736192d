package com.cytelin.v21.star.domain.reason;

/**
 * 
 * Denotes SubReason entity. SubReason entity is simple entity which represent
 * sub-reason for reason entity
 * 
 * 
 */
public class SubReason extends SubReasonBase implements ISubReason {

}
