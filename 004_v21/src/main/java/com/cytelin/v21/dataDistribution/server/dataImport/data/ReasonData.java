/*
 * Reads one reason code from its REASON element. It gives CRUD, type, code and description as
 * strings, default, minimum and maximum discount percentages as doubles, six requirement and kind
 * flags as booleans, and an int reason group. getSubReasons and getActions wrap the SUB_REASON
 * children and the ACTION elements found through ACTIONS. Each wrapper gets the parent's getData()
 * value and its own Element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class will get the raw data from XML linked to the REASON tag
 */
public class ReasonData extends CDBData {
	public String getCrud() {
		return getElementValue("CRUD");
	}

	public String getType() {
		return getElementValue("TYPE");
	}

	public String getCode() {
		return getElementValue("CODE");
	}

	public String getDescription() {
		return getElementValue("DESCRIPTION");
	}

	public double getDefDiscPct() {
		return getElementValueDouble("DEF_DISC_PCT");
	}

	public double getMinDiscPct() {
		return getElementValueDouble("MIN_DISC_PCT");
	}

	public double getMaxDiscPct() {
		return getElementValueDouble("MAX_DISC_PCT");
	}

	public boolean getRefRequired() {
		return getElementValueBoolean("REF_REQUIRED");
	}

	public boolean getEmpRequired() {
		return getElementValueBoolean("EMP_REQUIRED");
	}

	public boolean getSign() {
		return getElementValueBoolean("SIGN");
	}

	public boolean getExtraRequired() {
		return getElementValueBoolean("EXTRA_REQUIRED");
	}

	public boolean getIsResellable() {
		return getElementValueBoolean("IS_RESELLABLE");
	}

	public boolean getIsSystem() {
		return getElementValueBoolean("IS_SYSTEM");
	}

	public int getReasonGroup() {
		return getElementValueInt("REASON_GROUP");
	}


	public SubReasonData[] getSubReasons() {
        // SubReasonData comes from the one-name SUB_REASON lookup, and zero matches gives an empty
        // array.
        SubReasonData[] subReasonData = new SubReasonData[getElementCount("SUB_REASON")];
        NodeList list = getNodeList("SUB_REASON");
        for (int x = 0; x < subReasonData.length; x++) {
            subReasonData[x] = new SubReasonData();
            subReasonData[x].setData(this.getData());
            subReasonData[x].setElement((Element) list.item(x));
        }
        return subReasonData;
	}

    public ReasonActionData[] getActions() {
        // The count and the node list both use the ACTIONS, ACTION pair, so size and items come
        // from the same lookup. Each ReasonActionData then reads company, ACTION_TYPE and
        // EXTRA_PCT.
        ReasonActionData[] reasonActionData = new ReasonActionData[getElementCount("ACTIONS", "ACTION")];
        NodeList list = getNodeList("ACTIONS", "ACTION");
        for (int x = 0; x < reasonActionData.length; x++) {
            reasonActionData[x] = new ReasonActionData();
            reasonActionData[x].setData(this.getData());
            reasonActionData[x].setElement((Element) list.item(x));
        }
        return reasonActionData;
    }
}
