/*
 * Saves a new program through ProgramDetailCtrl and keeps its key. It saves a menu under node 1000
 * through MenuMaintDetailCtrl and finds the new link by title in menu 1000's item list. It then
 * saves an entry under that menu pointing at the program. Finally it builds MANAGER's menu tree
 * from root 1000 and walks it by node name. Each step needs a key produced by the step before it.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Iterator;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.menu.INewMenuNode;
import com.cytelin.v21.star.domain.menu.MenuManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.menu.MenuItemServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTOHome;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

/**
 * Program and menu maintenance as their Ctrls save: a program added, a menu added to MANAGER's
 * store menu (1000) and the program entered in it, then read as MenuCtrl reads the menu at the
 * next logon. Rows titled H18B... are removed afterwards.
 */
public class MenuMaintenanceTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void addedMenuAndProgramShowInTheNextLogonsMenu() throws Throwable {
        ProgramDetailView program = new ProgramDetailView();
        // The view starts with an empty key and a fresh DTO from MenuFunctionDTOHome.
        program.setParamPrimaryKey("");
        program.setMenuFunctionDTO(MenuFunctionDTOHome.create());
        program.setTitle("H18B program");
        program.setStrutsAction("/menuTest.do");
        program.setSaveButton("Save");
        new ProgramDetailCtrl().process(mapping(), program, null, null);
        // Read after process, so this is the key the save gave the program. The entry below refers
        // to it.
        String functionId = program.getMenuFunctionDTO().getPrimaryKey().toString();

        MenuMaintDetailView menu = new MenuMaintDetailView();
        menu.setNewRecord(true);
        menu.setParamMenuFromKey("1000");
        // Record type "0" is used for the menu here, and "1" for the program entry below.
        menu.setRadioRecordType("0");
        menu.setMenuTitle("H18B menu");
        menu.setSaveButton("Save");
        ActionForward refresh = new MenuMaintDetailCtrl().process(mapping(), menu, null, null);
        assertTrue(refresh.getRedirect());

        MenuItemDTO added = null;
        // Lists menu 1000's items. The loop keeps the last one titled "H18B menu", whose MenuIdTo
        // is the new menu's id.
        for (Iterator i = MenuItemServiceHome.create().fetchByMenuId(new SimplePrimaryKey("1000"), 1, -1)
                .getRecords().iterator(); i.hasNext();) {
            MenuItemDTO item = (MenuItemDTO) i.next();
            if ("H18B menu".equals(item.getMenuTitle())) {
                added = item;
            }
        }
        assertNotNull(added);

        MenuMaintDetailView entry = new MenuMaintDetailView();
        entry.setNewRecord(true);
        // The entry goes under the new menu, not under 1000, so the tree has two levels below the
        // root.
        entry.setParamMenuFromKey(added.getMenuIdTo().toString());
        entry.setRadioRecordType("1");
        entry.setProgramTitle("H18B entry");
        entry.setMenuFunctionId(functionId);
        entry.setSaveButton("Save");
        new MenuMaintDetailCtrl().process(mapping(), entry, null, null);

        // The tree is built for the MANAGER user record and rooted at node 1000, so the new menu
        // must appear as one of its direct children.
        INewMenuNode root = MenuManagerHome.create()
            .getMenu(ApplicationUserServiceHome.create().fetchByLogonName("MANAGER"))
            .getRootNode(new SimplePrimaryKey("1000"));
        INewMenuNode menuNode = child(root, "H18B menu");
        assertNotNull(menuNode);
        assertEquals("H18B menu", menuNode.getText());
        INewMenuNode entryNode = child(menuNode, "H18B entry");
        assertNotNull(entryNode);
        // The program's Struts action must reach the leaf node's URL.
        assertEquals("/menuTest.do", entryNode.getUrl());
    }

    /**
     * A linear search over direct children matched by getName. It returns null when none matches,
     * which the assertNotNull calls catch.
     */
    private static INewMenuNode child(INewMenuNode parent, String name) {
        for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
            INewMenuNode node = (INewMenuNode) i.next();
            if (name.equals(node.getName())) {
                return node;
            }
        }
        return null;
    }

    /**
     * A Struts mapping with an empty-prefix module config and one forward, "Success", to
     * /viewMenuMaintFind.do.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.addForwardConfig(new ActionForward("Success", "/viewMenuMaintFind.do", false));
        return mapping;
    }

    @After
    public void removeRows() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            String nodes = "SELECT MENU_ID FROM MENU_NODE WHERE MENU_TITLE LIKE 'H18B %'";
            // Links are deleted first, because their subquery reads MENU_NODE and would find no
            // ids once the nodes are gone.
            s.executeUpdate("DELETE FROM MENU_LINK WHERE MENU_ID_TO IN (" + nodes + ")");
            s.executeUpdate("DELETE FROM MENU_NODE WHERE MENU_TITLE LIKE 'H18B %'");
            s.executeUpdate("DELETE FROM MENU_FUNCTION WHERE MENF_NAME = 'H18B program'");
        } finally {
            c.close();
        }
    }
}
