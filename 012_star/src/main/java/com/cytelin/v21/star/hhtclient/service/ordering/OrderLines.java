package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

import java.util.ArrayList;

/**
 * The lines of one supplier order ({@link OrderLineDTO}), in reply order.
 */
public class OrderLines implements IDTO {
	private ArrayList records = new ArrayList();

	public ArrayList getRecords() {
		return records;
	}
}
