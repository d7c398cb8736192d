package com.cytelin.v21.star.domain.stockposition;

/**
 * Implementation of the ISPMoveSummary interface.
 * 
 * @see ISPMoveSummary
 */
public class SPMoveSummary extends SPMoveSummaryBase implements ISPMoveSummary {

}
