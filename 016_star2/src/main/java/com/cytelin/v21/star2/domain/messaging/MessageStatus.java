/*
 * The five status values a message can hold, used as a search filter.
 */
package com.cytelin.v21.star2.domain.messaging;

public enum MessageStatus {
  DRAFT,SAVED,LIVE,LIVE_AMENDED,EXPIRED
}
