/*
 * Adds no members to BaseLookupView and gives the promotion lookup its own find view type.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseLookupView;

public class LookupPromotionsFindView extends BaseLookupView {
}
