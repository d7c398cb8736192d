/*
 * Initialises JMXInitServlet and XMLServlet with empty configurations and HTMLFilter with three
 * style sheet paths, then sends two GET requests through the filter, whose chain calls
 * XMLServlet.doGet. Each servlet object is a dynamic proxy answering from a map, and the
 * response's output stream writes into a byte buffer that get decodes as UTF-8. The first request
 * has no bean parameter and must list the VisionStar domain with a link to one of its beans. The
 * second names the standard MBeanServerDelegate bean and must show its MBeanServerId attribute.
 */
package com.cytelin.v21.star.framework.common.jmx;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;

/**
 * The JMX console as web.xml and jack-config.xml set it up: JMXInitServlet starts the VisionStar MBean
 * server with the back office's beans, XMLServlet behind HTMLFilter answers the console page that lists
 * them and the page of one bean. Run from the repository root (HTMLFilter reads its style sheets there).
 */
public class JmxConsoleTest {

    @Test
    public void consoleListsTheBackOfficeBeans() throws Exception {
        new JMXInitServlet().init((ServletConfig) proxy(ServletConfig.class, new HashMap()));
        final XMLServlet xml = new XMLServlet();
        xml.init((ServletConfig) proxy(ServletConfig.class, new HashMap()));
        // The paths are relative to the working directory, which is why the class comment asks for
        // a run from the repository root.
        Map params = new HashMap();
        params.put("beanListXsl", "015_maintenance/src/main/webapp/jmx/beanList.xsl");
        params.put("beanViewXsl", "015_maintenance/src/main/webapp/jmx/beanView.xsl");
        params.put("operationResultXsl", "015_maintenance/src/main/webapp/jmx/operationResult.xsl");
        HTMLFilter filter = new HTMLFilter();
        filter.init((FilterConfig) proxy(FilterConfig.class, params));

        String list = get(filter, xml, new HashMap());
        assertTrue(list, list.contains("<h3>VisionStar</h3>"));
        assertTrue(list, list.contains("<a href=\"?bean=VisionStar:type=ObjectConfigurationHierarchy\">type=ObjectConfigurationHierarchy</a>"));

        Map bean = new HashMap();
        // JMImplementation:type=MBeanServerDelegate is registered in every MBean server, so its
        // page exists whichever beans the init servlet added.
        bean.put("bean", "JMImplementation:type=MBeanServerDelegate");
        String view = get(filter, xml, bean);
        assertTrue(view, view.contains("<td>MBeanServerId</td>"));
    }

    private static String get(HTMLFilter filter, final XMLServlet xml, Map params) throws Exception {
        // The proxy answers a no-argument method by its name from the map, so the request's
        // getMethod returns GET.
        params.put("getMethod", "GET");
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ServletOutputStream stream = new ServletOutputStream() {
            public void write(int b) {
                out.write(b);
            }
        };
        // The response proxy gets a copy of the parameters plus the output stream, so only the
        // response answers getOutputStream and the request map stays unchanged.
        Map answers = new HashMap(params);
        answers.put("getOutputStream", stream);
        // The filter receives the chain below, which hands on whatever request and response the
        // filter passes to XMLServlet.doGet.
        filter.doFilter((ServletRequest) proxy(HttpServletRequest.class, params),
            (ServletResponse) proxy(HttpServletResponse.class, answers), new FilterChain() {
                public void doFilter(ServletRequest request, ServletResponse response) throws java.io.IOException {
                    xml.doGet((HttpServletRequest) request, (HttpServletResponse) response);
                }
            });
        return out.toString("UTF-8");
    }

    /** A servlet object answering getParameter/getInitParameter from the map, other methods by name. */
    private static Object proxy(Class type, final Map values) {
        return Proxy.newProxyInstance(JmxConsoleTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getParameter") || method.getName().equals("getInitParameter")) {
                    return values.get(args[0]);
                }
                return values.get(method.getName());
            }
        });
    }
}
