/*
 * Concrete product group that combines DWProductGroupBase's fields and accessors with the
 * IDWProductGroup interface.
 */
package com.cytelin.v21.star.domain.product;

public class DWProductGroup extends DWProductGroupBase implements IDWProductGroup {

}
