/*
 * Writes a promotion member with its change action through toXmlEx, parses the text back with
 * BasicXMLParser, and checks three things: exactly one record comes back, it equals the original
 * field by field, and it keeps its action with no changed fields. Two further cases call isChanged
 * on a price, a promotion and a selling code, comparing each field against its old_ value.
 */
package com.cytelin.v21.codegen.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Properties;
import java.util.Vector;

import org.junit.Test;

import uk.co.calvanex.system.util.database.BasicXMLParser;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A change row written as XML (a delta file, a failed change request) is read back by the
 * server's record parser into an equal row with the same action.
 */
public class DeltaRecordXmlTest
{
	/**
	 * Collects each object the parser hands to emit, in document order, so a test can count and
	 * cast what was read from the text.
	 */
	private static Vector read(String xml) throws Exception
	{
		final Vector records = new Vector();
		BasicXMLParser parser = new BasicXMLParser()
		{
			protected void emit(Object data)
			{
				records.addElement(data);
			}
		};
		parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), new Properties());
		return records;
	}

	@Test
	public void promotionMemberRoundTrip() throws Exception
	{
		DPromMemberData member = new DPromMemberData();
		member.id = new BigDecimal("42");
		member.promotionId = new BigDecimal("7");
		// The ampersand and angle brackets must come back unchanged, so escaping is checked
		// through the full write and parse.
		member.code = "A&B <1>";
		member.excluded = true;
		member.keyType = 3;
		member.markedDownPrice = new BigDecimal("1.25");
		member.startDateTime = new LocalTimestamp(2024, 3, 1, 8, 30, 0);
		// A non-zero action lets the check on back.action() tell the written action apart from an
		// unset one.
		member._action = 4;

		StringWriter sw = new StringWriter();
		PrintWriter out = new PrintWriter(sw);
		// The record is wrapped in a FILE element so the parser is given a document with one root.
		out.print("<FILE>");
		member.toXmlEx(out);
		out.print("</FILE>");
		out.flush();

		Vector records = read(sw.toString());
		assertEquals(1, records.size());
		DPromMemberData back = (DPromMemberData) records.elementAt(0);
		assertEquals(4, back.action());
		assertEquals(member, back);
		assertEquals(new BigDecimal("7"), back.promotionId);
		assertEquals("A&B <1>", back.code);
		assertTrue(back.excluded);
		assertEquals(3, back.keyType);
		assertEquals(new BigDecimal("1.25"), back.markedDownPrice);
		assertEquals(member.startDateTime.toString(), back.startDateTime.toString());
		// fields without a value stay unset, and a read record shows no change
		assertNull(back.description);
		assertFalse(back.isChanged("code"));
	}

	@Test
	public void changedFieldsAreReported() throws Exception
	{
		DPriceData price = new DPriceData();
		price.price = new BigDecimal("2.00");
		price.old_price = new BigDecimal("1.50");
		Vector names = new Vector();
		names.addElement("prodId");
		// Only prodId is listed and nothing was set for it, so no change is reported. Adding
		// price, whose 2.00 differs from old_price 1.50, makes the list report a change.
		assertFalse(price.isChanged(names));
		names.addElement("price");
		assertTrue(price.isChanged(names));
	}

	@Test
	public void everyDeclaredFieldIsCompared() throws Exception
	{
		DPromotionData promotion = new DPromotionData();
		promotion.old_status = 1;
		promotion.status = 1;
		assertFalse(promotion.isChanged("status"));
		promotion.status = 2;
		assertTrue(promotion.isChanged("status"));
		// Only mask is given a value, so isChanged sees it differ from its old value, which was
		// left unset.
		DSellingCodeData code = new DSellingCodeData();
		code.mask = "99";
		assertTrue(code.isChanged("mask"));
	}
}
