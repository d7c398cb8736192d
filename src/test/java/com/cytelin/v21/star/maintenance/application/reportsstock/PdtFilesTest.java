package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

import com.cytelin.v21.star.maintenance.application.order.PdtFileDisplayer;
import com.cytelin.v21.star.maintenance.application.order.PdtFindView;
import com.itellium.jack.services.config.ConfigManager;

/**
 * The back office's PDT file screen (struts-config-pdt-comms.xml: /pdtRadioUpdate, /pdtRead): its pick
 * list kind lists the pick list the PDT processing job writes from a hand-held's order file (PLIST.DAT
 * and its reprint copy), and picks PLIST.DAT as the file to reprint.
 */
public class PdtFilesTest {

    @Test
    public void thePickListKindListsThePickListMadeFromTheOrders() throws Throwable {
        File dir = new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"));
        File[] files = {new File(dir, "PLIST.DAT"), new File(dir, "PLIST_REPRINT.DAT"), new File(dir, "PICKT5102")};
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }
        try {
            for (File f : files) {
                FileWriter out = new FileWriter(f);
                out.write("480001,0000003\n");
                out.close();
            }
            final Map<String, Object> session = new HashMap<String, Object>();
            HttpServletRequest request = request(session);
            ActionMapping mapping = new ActionMapping();
            mapping.addForwardConfig(new ActionForward("Success", "/pdtRead.do", false));

            PdtView view = new PdtView();
            new PdtRadioUpdateCtrl().process(mapping, view, request, null);
            assertEquals("PLIST.DAT", view.getFilename());

            PdtFindView list = new PdtFindView();
            new PdtReadCtrl().process(mapping, list, request, null);
            List<String> names = new ArrayList<String>();
            for (Iterator i = list.getList().iterator(); i.hasNext();) {
                names.add(((PdtFileDisplayer) i.next()).getFileName());
            }
            java.util.Collections.sort(names);
            assertEquals("[PLIST.DAT, PLIST_REPRINT.DAT]", names.toString());
        } finally {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** /pdtRadioUpdate.do?radioValue=4 (pick list); the session keeps its attributes. */
    private static HttpServletRequest request(final Map<String, Object> attributes) {
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(PdtFilesTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> {
                if (m.getName().equals("setAttribute")) {
                    return attributes.put((String) a[0], a[1]);
                }
                return m.getName().equals("getAttribute") ? attributes.get(a[0]) : null;
            });
        return (HttpServletRequest) Proxy.newProxyInstance(PdtFilesTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                if (m.getName().equals("getParameter")) {
                    return a[0].equals("radioValue") ? "4" : null;
                } else if (m.getName().equals("getSession")) {
                    return session;
                }
                return null;
            });
    }
}
