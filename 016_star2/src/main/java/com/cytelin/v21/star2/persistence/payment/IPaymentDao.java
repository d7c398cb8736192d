/*
 * Persistence operations for payments: save one payment or a raw Collection along with a user
 * entity, look a payment up by String id, and delete one.
 */
package com.cytelin.v21.star2.persistence.payment;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Collection;

public interface IPaymentDao {
	public void save(IPaymentPI payment, IPersistenceEntity user);
	
	public IPaymentPI getById(String id);
	
	public void delete(IPaymentPI payment);
	
	public void save(Collection payments, IPersistenceEntity user);

}
