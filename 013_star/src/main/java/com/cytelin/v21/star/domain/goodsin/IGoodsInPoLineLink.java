package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.persistence.goodsin.IGoodsInPoLineLinkDTO;

/**
 * Interface definition for IGoodsInPoLineLink. 
 */
public interface IGoodsInPoLineLink extends  IGoodsInPoLineLinkDTO
{



}
