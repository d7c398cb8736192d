package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.persistence.tillsales.ITillSaleTenderDTO;

/**
 * The business interface for a {@link TillSaleTender}
 *
 */
public interface ITillSaleTender extends ITillSaleTenderDTO
{
}
