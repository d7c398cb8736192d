/*
 * Product type validation code whose behaviour comes entirely from ValidationCode.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

public class ProductType extends ValidationCode implements IProductType {}
