package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

/** Top level interface of all GoodsInDTOs in the goodsin package
 */
 public interface IGoodsInDTO extends PersistenceEntity
{
}
