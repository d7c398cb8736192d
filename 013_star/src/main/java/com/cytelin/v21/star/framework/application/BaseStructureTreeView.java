package com.cytelin.v21.star.framework.application;

/**
 * View holding the root node key and display text of a structure tree.
 */
public class BaseStructureTreeView extends BaseValidatorView {
	
	   /**
	    * These fields have package access, so classes in this package can read and set them
	    * directly without the accessors.
	    */
	   String rootNodeKey;
	   
	   String structureDisplayText;
	   
	   public String getRootNodeKey() {
		return rootNodeKey;
	  }
	
	   public void setRootNodeKey(String rootNodeKey) {
		 this.rootNodeKey = rootNodeKey;
	  }
	   
	   public String getStructureDisplayText() {
		return structureDisplayText;
	  }
	
	   public void setStructureDisplayText(String structureDisplayText) {
		 this.structureDisplayText = structureDisplayText;
	  }
	   
	
}
