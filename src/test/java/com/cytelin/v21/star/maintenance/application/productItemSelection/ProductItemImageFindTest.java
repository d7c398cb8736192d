/*
 * Runs ProductItemImageFindCtrl against two empty GIF files made for the test and checks which
 * file names it returns for a partial name and a selection value. Before each test the files are
 * created and the request and session proxies are built; after it the files are deleted. The
 * Spring context starts once for the class. The mapping is built by hand with an input page and a
 * single Success forward.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.persistence.product.ProductImageDTO;

/**
 * The product image finder as the web app maps it: image files of the configured directory found by
 * a part of their name through ProductItemImageFindCtrl. Files named imgtest-*.gif are removed afterwards.
 */
public class ProductItemImageFindTest {

    /**
     * A relative path, resolved against the working directory the tests run in.
     */
    private static final File DIR = new File("target/product-images");

    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void makeImages() throws Exception {
        // mkdirs creates any missing parent directories and does nothing when the directory
        // already exists.
        DIR.mkdirs();
        // createNewFile leaves an existing file alone and returns false, so a file left by an
        // earlier run does not stop the set-up.
        new File(DIR, "imgtest-crusty-loaf.gif").createNewFile();
        new File(DIR, "imgtest-iced-bun.gif").createNewFile();
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap()));
        // The anonymous subclass answers getSession with the session proxy and hands every other
        // call to the map handler. That handler's attributes are kept apart from the session's.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap()) {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    return method.getName().equals("getSession") ? session : super.invoke(proxy, method, args);
                }
            });
        // Puts the "application" message resources on the request under the Struts messages key.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
    }

    @Test
    public void imagesFoundByPartOfTheirName() throws Throwable {
        ProductItemImageFindView view = new ProductItemImageFindView();
        view.setFilename("imgtest-crusty");
        view.setSelection("1");
        view.setFindButton("Find");
        // The input page gives the Ctrl a page to return to; the only forward is named "Success"
        // with path "/Success".
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/productItemSelection/productItemImageFind.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        new ProductItemImageFindCtrl().process(mapping, view, request, null);
        // "imgtest-crusty" with selection "1" must match exactly one file, the crusty loaf, and
        // not the iced bun.
        assertEquals(1, view.getList().size());
        assertEquals("imgtest-crusty-loaf.gif", ((ProductImageDTO) view.getList().iterator().next()).getFilename());

        // The same view is reused: only the name and the selection change, and the find button
        // value stays "Find".
        view.setFilename("bun");
        view.setSelection("3");
        new ProductItemImageFindCtrl().process(mapping, view, request, null);
        // Only the first row is checked, so further matches for "bun" would not fail this
        // assertion.
        assertEquals("imgtest-iced-bun.gif", ((ProductImageDTO) view.getList().iterator().next()).getFilename());
    }

    @After
    public void removeImages() {
        // delete returns false rather than throwing when a file is already gone.
        new File(DIR, "imgtest-crusty-loaf.gif").delete();
        new File(DIR, "imgtest-iced-bun.gif").delete();
    }

    /** Attributes of a request or session kept in a map. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;

        MapHandler(Map attributes) {
            this.attributes = attributes;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
