package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.persistence.stockposition.ISPMoveSummaryDTO;

/**
 * Interface defining operations available on stock position details.
 * 
 * The full interface is defined in the super class ISPMoveSummaryDTO.
 * 
 */
public interface ISPMoveSummary extends ISPMoveSummaryDTO{
}
