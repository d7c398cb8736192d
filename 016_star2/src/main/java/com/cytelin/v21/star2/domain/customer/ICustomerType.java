/*
 * Empty customer type interface; Customer casts its stored type to this type.
 */
package com.cytelin.v21.star2.domain.customer;

public interface ICustomerType {
}
