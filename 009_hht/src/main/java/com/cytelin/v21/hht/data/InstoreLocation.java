/*
 * Reads and loads in-store location code and description pairs through VHDataObject under the name
 * "instoreLocation". read() looks up one code, fetchAll() builds a list that starts with a fixed
 * "none" entry, and load() and create() send requests whose mode picks the action.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InstoreLocation extends VHDataObject {

	private String code;
	private String desc;

	public static InstoreLocation read(String code){
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Page", "instoreLocation.xml");
		lrg.setParameter("code", code);

		// Created before the fetch, so an empty node list yields a location with null code and
		// description rather than null.
		InstoreLocation il = new InstoreLocation();

		try {
			NodeList nl = VHDataObject.fetch("instoreLocation", lrg);
			if (nl == null) {
				return null;
			}

			for (int i=0; i<nl.getLength(); i++) {
				Node n = nl.item(i);
				NamedNodeMap nnm = n.getAttributes();
				String exists = nnm.getNamedItem("exists").getNodeValue();
				// A non-matching node sets il to null, and a later matching node then throws on
				// il.setCode; the result is non-null only if every node matches, and then holds
				// the last one.
				if (exists != null && exists.equals("true")) {
					il.setCode(nnm.getNamedItem("code").getNodeValue());
					// A node without children throws here, giving null.
					il.setDescription(n.getFirstChild().getNodeValue());
				} else {
					il = null;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			il = null;
		}

		return il;
	}

	public static Vector fetchAll(){
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Page", "instoreLocation.xml");
		lrg.setParameter("mode", "fetchAll");

		Vector v = new Vector();

		// The first one is none ...
		InstoreLocation il = new InstoreLocation();
		// This "0" entry is added before fetching, so it is first even when the fetch returns null
		// or throws.
		il.setCode("0");
		il.setDescription("--- None ---");
		v.addElement(il);

		try {
			NodeList nl = VHDataObject.fetch("instoreLocation", lrg);
			if (nl == null) {
				return v;
			}

			for (int i=0; i<nl.getLength(); i++) {
				il = new InstoreLocation();
				Node n = nl.item(i);
				NamedNodeMap nnm = n.getAttributes();
				String exists = nnm.getNamedItem("exists").getNodeValue();
				if (exists != null && exists.equals("true")) {
					il.setCode(nnm.getNamedItem("code").getNodeValue());
					il.setDescription(n.getFirstChild().getNodeValue());
					v.addElement(il);
				} else {
					// The first node not marked exists="true" ends the scan, keeping entries
					// already added.
					return v;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return v;
	}

	public static void load(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInstoreLocation");
		lrg.setParameter("mode",     "load");
		lrg.setParameter("tmppisel",
			HHTProperties.getProperty("local.directory.tmp") +
			HHTProperties.getProperty("local.file.tmppisel"));

		VHDataObject.update("instoreLocation", lrg);

	}

	public static void create(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInstoreLocation");
		lrg.setParameter("mode", "create");

		VHDataObject.update("instoreLocation", lrg);

	}

	public void setCode(String code){
		this.code = code;
	}

	public void setDescription(String desc){
		this.desc = desc;
	}
 
	public String getcode(){
		return this.code;
	}

	public String getDescription(){
		return this.desc;
	}

}
