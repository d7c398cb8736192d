package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Holds information for product group look-up.
 *
 *
 */
public class ProductGroupFindView extends BaseFindView {

        private String selectingLinkedGroup;
        /**
         * lists[i] keeps the list that was on screen at level i before stepping deeper, so Back
         * can restore it. Five slots allow levels 0 to 4.
         */
        private Object[] lists = new Object[5]; //Objects to hold list before its modified 5 levels in object.
        /**
         * Level 0 is the root. The lookup controller adds one per step down and subtracts one per
         * Back.
         */
        private int level = 0;                 //stores tree structure level
        private boolean rootLevel;
        private int structureType;
        /**
         * Indexed by level. Slot 0 stays unset because the root has no name.
         */
        private String[] levelNames = new String[5];
        
        /**
		 * @return the structureType
		 */
		public int getStructureType() {
			return structureType;
		}

		/**
		 * @param structureType the structureType to set
		 */
		public void setStructureType(int structureType) {
			this.structureType = structureType;
		}

		public void setLevelName(String name, int level){
        	// Levels outside 0 to 4 are ignored without error, so no name is recorded for them.
        	if (level >= 0 && level < 5){
        		this.levelNames[level] = name;
        	}
        }
        
        /**
         * @return the rootLevel
         */
        public boolean isRootLevel() {
            return rootLevel;
        }
        
        /**
         * @param rootLevel the rootLevel to set
         */
        public void setRootLevel(boolean rootLevel) {
            this.rootLevel = rootLevel;
        }

        /**
         * @return the lists
         */
        public Object[] getLists() {
            return lists;
        }

        /**
         * @param lists the lists to set
         */
        public void setLists(Object[] lists) {
            this.lists = lists;
        }

        /**
         * @return the level
         */
        public int getLevel() {
            return level;
        }

        /**
         * @param level the level to set
         */
        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * @return the selectingLinkedGroup
         */
        public String getSelectingLinkedGroup() {
            return selectingLinkedGroup;
        }

        /**
         * @param selectingLinkedGroup the selectingLinkedGroup to set
         */
        public void setSelectingLinkedGroup(String selectingLinkedGroup) {
            this.selectingLinkedGroup = selectingLinkedGroup;
        }
        
        
        /**
         * 
         * @return current position in group structure
         */
        public String getCurrentPosition(){
        	// Only levels 1 and 2 are shown. Level 0 gives "", level 1 gives "A", and level 2 or
        	// deeper gives "A>B".
        	String desc = "";
        	
        	//first level is root for which no name is stored.
        	if (level > 0){
        		desc += levelNames[1];
        	}
        	if (level > 1){
        		desc += ">" + levelNames[2];
        	}
        	
        	return desc;
        }

        /**
         * Resets form.
         *
         * @param mapping the mapping
         * @param request the http request
         */
        @Override
        public void reset(ActionMapping mapping, HttpServletRequest request) {
            super.reset(mapping, request);
        }

         /**
         * Fully resets form.
         *
         * @param mapping the mapping
         * @param request the http request
         */
        @Override
        public void fullReset(ActionMapping mapping, HttpServletRequest request) {
            // Only fullReset clears selectingLinkedGroup. Lists, level and names survive both
            // resets.
            selectingLinkedGroup = null;
            super.fullReset(mapping, request);
        }
    }
