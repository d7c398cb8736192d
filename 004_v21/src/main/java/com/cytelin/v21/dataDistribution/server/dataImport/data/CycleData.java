/*
 * Wraps a cycle record in the DOM as a tree of typed views: the cycle yields org units, each org
 * unit yields tasks and scripts, and each script yields steps. Every level builds its children the
 * same way. It shares the parent's Document through setData(getData()) and binds each child to one
 * element from getNodeList. The inner classes are non-static, so every child view holds a
 * reference to the enclosing CycleData. Nothing is cached, and each getter call builds fresh
 * views.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CycleData extends CDBData{

	public CycleOrgUnitData[] getOrgUnit(){
		// The array size comes from getElementCount and the elements from a separate getNodeList
		// call, so both must see the same ORG_UNIT set. With none, an empty array is returned,
		// never null.
		CycleOrgUnitData[] d = new CycleOrgUnitData[this.getElementCount("ORG_UNIT")];
		NodeList n = this.getNodeList("ORG_UNIT");
		for(int x=0;x<d.length;x++){
			d[x] = new CycleOrgUnitData();
			d[x].setData(this.getData());
			// The cast throws ClassCastException if a listed node is not an Element. With two
			// ORG_UNIT nodes, d[0] wraps item 0 and d[1] wraps item 1.
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}

	public class CycleOrgUnitData extends CDBData{
		public String getCrud(){
			return(this.getElementValue("CRUD"));
		}
		public String getOrgUnitCode(){
			return(this.getElementValue("ORG_UNIT_CODE"));
		}
		public String getCompany(){
			// company and type are attributes on the ORG_UNIT_CODE element, not child elements, so
			// they use the attribute lookups.
			return(this.getAttributeValue("ORG_UNIT_CODE","company"));
		}
		public int getType(){
			return(this.getAttributeValueInt("ORG_UNIT_CODE","type"));
		}
		public CycleTaskData[] getCycleTask(){
			CycleTaskData[] d = new CycleTaskData[this.getElementCount("CYCLE_TASK")];
			NodeList n = this.getNodeList("CYCLE_TASK");
			for(int x=0;x<d.length;x++){
				// Creating CycleTaskData here binds it to the same enclosing CycleData as this org
				// unit.
				d[x] = new CycleTaskData();
				d[x].setData(this.getData());
				d[x].setElement((Element) n.item(x));
			}
			return d;
		}
		public CycleScriptData[] getCycleScript(){
			CycleScriptData[] d = new CycleScriptData[this.getElementCount("CYCLE_SCRIPT")];
			NodeList n = this.getNodeList("CYCLE_SCRIPT");
			for(int x=0;x<d.length;x++){
				d[x] = new CycleScriptData();
				d[x].setData(this.getData());
				d[x].setElement((Element) n.item(x));
			}
			return d;
		}
	}

	public class CycleTaskData extends CDBData{
		public String getCrud(){
			return(this.getElementValue("CRUD"));
		}
		public String getTaskCode(){
			return(this.getElementValue("TASK_CODE"));
		}
		public String getTaskDesc(){
			return(this.getElementValue("TASK_DESC"));
		}
		public String getTaskFunction(){
			return(this.getElementValue("TASK_FUNCTION"));
		}
		public boolean getExternal(){
			return(this.getElementValueBoolean("EXTERNAL"));
		}
	}

	public class CycleScriptData extends CDBData{
		public String getCrud(){
			return(this.getElementValue("CRUD"));
		}
		public String getScriptCode(){
			return(this.getElementValue("SCRIPT_CODE"));
		}
		public String getScriptDesc(){
			return(this.getElementValue("SCRIPT_DESC"));
		}
		public String getNextRunDate(){
			return(this.getElementValue("NEXT_RUN_DATE"));
		}
		public int getScriptStatus(){
			return(this.getElementValueInt("SCRIPT_STATUS"));
		}
		public CycleStepData[] getCycleStep(){
			CycleStepData[] d = new CycleStepData[this.getElementCount("CYCLE_STEP")];
			NodeList n = this.getNodeList("CYCLE_STEP");
			for(int x=0;x<d.length;x++){
				d[x] = new CycleStepData();
				d[x].setData(this.getData());
				d[x].setElement((Element) n.item(x));
			}
			return d;
		}
	}

	public class CycleStepData extends CDBData{
		public String getCrud(){
			return(this.getElementValue("CRUD"));
		}
		public String getStepDesc(){
			return(this.getElementValue("STEP_DESC"));
		}
		public int getStepSequence(){
			return(this.getElementValueInt("STEP_SEQUENCE"));
		}
		public String getEarliestTime(){
			return(this.getElementValue("EARLIEST_TIME"));
		}
		public String getLatestTime(){
			return(this.getElementValue("LATEST_TIME"));
		}
		public int getStepType(){
			return(this.getElementValueInt("STEP_TYPE"));
		}
		public String getRunScript(){
			return(this.getElementValue("RUN_SCRIPT"));
		}
		public String getRunTask(){
			return(this.getElementValue("RUN_TASK"));
		}
		public String getRepeatTask(){
			return(this.getElementValue("REPEAT_TASK"));
		}
		public String getFailureTask(){
			return(this.getElementValue("FAILURE_TASK"));
		}
		public int getDependentOnStep(){
			return(this.getElementValueInt("DEPENDENT_ON_STEP"));
		}
		public String getParameters(){
			return(this.getElementValue("PARAMETERS"));
		}
	}

}
