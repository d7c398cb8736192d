/*
 * Scans the class entries under jpos/services/ in the jar named by the first argument and writes
 * an XML description of device types, service versions, capabilities, properties, operations and
 * events to the file named by the second. Each service class is examined by reflection, along with
 * its jpos.<deviceType> control class and jpos.BaseJposControl, all loaded through Class.forName,
 * so they must be on the classpath; the jar itself supplies only entry names. The XML is built in
 * one StringBuffer, and the static events Vector and inDeviceType flag carry state between calls.
 * The file is written only when its current text does not already begin with the generated XML.
 */
package com.cytelin.v21.star.framework.common.util.jpos;

import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AnalyzeJposJar
{
    private static Vector events = new Vector();

    /**
     * Entries of one device type are grouped only if they are consecutive in jar order; if a
     * device type reappears after another one, a second deviceType element with the same name is
     * opened.
     */
    public static void main(String args[]) throws Throwable
    {
        StringBuffer buffer = new StringBuffer();
        JarFile jf = new JarFile(new File(args[0]));
        Enumeration entries = jf.entries();
        String currentDeviceType = null;
        start(buffer);
        String name;
        String version;
        String className;
        String deviceType;
        String previousVersion = null;
        String endName;
        while (entries.hasMoreElements())
        {
            JarEntry entry = (JarEntry) entries.nextElement();
            if (!entry.isDirectory())
            {
                name = entry.getName();
                if (name.startsWith("jpos/services/"))
                {
                    endName = name.substring("jpos/services/".length());
                    // Every other class directly under the prefix is treated as a service class
                    // whose name encodes device type and version.
                    if (!endName.equals("BaseService.class") && !endName.equals("EventCallbacks.class"))
                    {
                        endName = StringUtils.replace(endName, ".class", "");
                        className = "jpos.services." + endName;
                        // For "FooService12.class", endName becomes "FooService12", deviceType
                        // "Foo" and version "12".
                        deviceType = getDeviceType(endName);
                        version = getServiceVersion(endName);
                        // A repeated device type adds only a version element, linked to the
                        // version seen just before it; a new type closes any open element and
                        // starts a new one with no previous version.
                        if (deviceType.equals(currentDeviceType))
                        {
                            newVersion(buffer, deviceType, version, previousVersion, className);
                        }
                        else
                        {
                            currentDeviceType = deviceType;
                            newDeviceType(buffer, deviceType, version, null, className);
                        }
                        // Updated for every service entry, so a new device type's first version
                        // becomes the previous version of that type's next entry.
                        previousVersion = version;
                    }
                }
            }
        }
        end(buffer);
        // The existing file is compared line by line with "\n" appended to each line, so matching
        // text with other line endings still counts as up to date.
        if (!checkFile(args[1], buffer))
        {
            System.out.println("Writing to " + args[1]);
            File f = new File(args[1]);
            f.getParentFile().mkdirs();
            PrintWriter pw = new PrintWriter(new FileWriter(f));
            pw.print(buffer.toString());
            pw.close();
        }
    }

    /**
     * Returns true when the file's text begins with the generated XML, and false when it differs
     * or cannot be read.
     */
    private static boolean checkFile(String fileName, StringBuffer buffer) throws IOException
    {
        try
        {
            StringBuffer fileBuffer = new StringBuffer();
            String line = null;
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            while ((line = br.readLine()) != null)
            {
                fileBuffer.append(line).append("\n");
            }
            return fileBuffer.toString().startsWith(buffer.toString());
        }
        catch (IOException ioe)
        {
            return false; // file not found or unreadable
        }
    }

    /**
     * True while a deviceType element is open, so the next device type or end() knows to close it
     * first.
     */
    private static boolean inDeviceType = false;

    private static void start(StringBuffer buffer)
    {
        buffer.append("<?xml version='1.0'?>\n");
        buffer.append("<jpos>\n");
    }

    /**
     * Closes the last device type, then appends the global version list, every collected event and
     * the shared event properties before closing the root element.
     */
    private static void end(StringBuffer buffer) throws ClassNotFoundException
    {
        if (inDeviceType)
        {
            buffer.append("  </deviceType>\n");
        }
        // A missing class here is not caught and ends main without writing the file.
        Class baseJposControlClass = Class.forName("jpos.BaseJposControl");
        Field fields[] = baseJposControlClass.getDeclaredFields();
        Arrays.sort(fields, new MemberNameComparator());
        for (int i = 0; i < fields.length; i++)
        {
            String name = fields[i].getName();
            // Each field named deviceVersionNNN yields a version element with NNN as its number,
            // in field-name order.
            if (name.startsWith("deviceVersion"))
            {
                String version = name.substring("deviceVersion".length());
                buffer.append("  <version number='").append(version).append("' />\n");
            }
        }
        // Events were collected across all device types, so each distinct event appears once here
        // even if many controls fire it.
        for (int i = 0; i < events.size(); i++)
        {
            Event e = (Event) events.elementAt(i);
            String xml = getEventXML(e, "  ", true);
            buffer.append("  ").append(xml);
        }
        printEventMethodsAsXML(buffer);
        buffer.append("</jpos>\n");
    }

    /**
     * Called from main with a null previousVersion, which StringBuffer.append writes as the text
     * "null" in the first version element.
     */
    private static void newDeviceType(StringBuffer buffer, String deviceType, String version, String previousVersion,
            String serviceClassName)
    {
        if (inDeviceType)
        {
            buffer.append("  </deviceType>\n");
        }
        inDeviceType = true;
        buffer.append("  <deviceType name='").append(deviceType).append("'>\n");
        printEventsAsXML(buffer, deviceType, version, serviceClassName);
        printMethodsAsXML(buffer, deviceType, version, previousVersion, serviceClassName);
    }

    private static void newVersion(StringBuffer buffer, String deviceType, String version, String previousVersion,
            String serviceClassName)
    {
        printMethodsAsXML(buffer, deviceType, version, previousVersion, serviceClassName);
    }

    /**
     * Lists the events of the control class jpos.<deviceType> and records each new one in the
     * shared events Vector for end(); if the class is missing, only a message is printed and no
     * event lines are emitted.
     */
    private static void printEventsAsXML(StringBuffer buffer, String deviceType, String version, String serviceClassName)
    {
        String controlClassName = "jpos." + deviceType;
        try
        {
            Class controlClass = Class.forName(controlClassName);
            Method methods[] = controlClass.getDeclaredMethods();
            Arrays.sort(methods, new MemberNameComparator());
            for (int i = 0; i < methods.length; i++)
            {
                String name = methods[i].getName();
                if (name.startsWith("add") && name.endsWith("Listener"))
                {
                    // Takes the listener as the first parameter of the add...Listener method and
                    // the event class as the first parameter of the first method in the listener's
                    // declared-method array.
                    Class listenerClass = methods[i].getParameterTypes()[0];
                    Method listenerMethod = listenerClass.getDeclaredMethods()[0];
                    Class eventClass = listenerMethod.getParameterTypes()[0];
                    StringBuffer line = new StringBuffer();
                    Event e = new Event();
                    e.eventClass = eventClass;
                    e.listenerClass = listenerClass;
                    e.listenerMethod = listenerMethod;
                    line = new StringBuffer(getEventXML(e, "    ", true));
                    // Vector.contains compares with Event.equals, so an event shared by several
                    // controls is stored once but still printed under each device type.
                    if (!events.contains(e))
                    {
                        events.add(e);
                    }

                    buffer.append("    ").append(line);
                }
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            System.out.println("Can't find control class: " + controlClassName);
        }
    }

    /**
     * Builds one event element; with includeMethods each getter of the event class becomes a
     * nested property named without its "get" prefix, otherwise the element is self-closing.
     */
    private static String getEventXML(Event e, String prefix, boolean includeMethods)
    {
        StringBuffer eventLine = new StringBuffer(prefix);
        eventLine.append("<event type='").append(e.eventClass.getName()).append("' listener='").append(
                e.listenerClass.getName()).append("' method='").append(e.listenerMethod.getName()).append("'");
        if (includeMethods)
        {
            eventLine.append(">\n");
            // add the methods
            Method eventMethods[] = e.eventClass.getDeclaredMethods();
            Arrays.sort(eventMethods, new MemberNameComparator());
            for (int i = 0; i < eventMethods.length; i++)
            {
                Method m = eventMethods[i];
                String name = m.getName();
                if (name.startsWith("get"))
                {
                    Class returnType = m.getReturnType();
                    String property = name.substring(3);
                    eventLine.append(prefix).append("  ").append("<property name='").append(property)
                            .append("' type='").append(returnType.getName()).append("'/>\n");
                }
            }
            eventLine.append(prefix).append("</event>\n");
        }
        else
        {
            eventLine.append("/>\n");
        }
        return eventLine.toString();
    }

    /**
     * Emits each getter name once across all events; when two events declare the same getter name,
     * the first event's return type is the one written.
     */
    private static void printEventMethodsAsXML(StringBuffer buffer)
    {
        Vector eventMethods = new Vector();
        for (int i = 0; i < events.size(); i++)
        {
            Event e = (Event) events.elementAt(i);
            Method em[] = e.eventClass.getDeclaredMethods();
            Arrays.sort(em, new MemberNameComparator());
            for (int j = 0; j < em.length; j++)
            {
                Method m = em[j];
                String name = m.getName();
                if (name.startsWith("get"))
                {
                    if (!eventMethods.contains(name))
                    {
                        Class returnType = m.getReturnType();
                        String property = name.substring(3);
                        buffer.append("    ").append("<eventProperty name='").append(property).append("' type='")
                                .append(returnType.getName()).append("'/>\n");
                        eventMethods.add(name);
                    }
                }
            }
        }
    }

    /**
     * Emits one version element for a service class: capabilities, properties and operations
     * nested inside when the class declares methods, or a self-closing element marked
     * newMethods='false' when it declares none.
     */
    private static void printMethodsAsXML(StringBuffer buffer, String deviceType, String version,
            String previousVersion, String serviceClassName)
    {
        try
        {
            Class serviceClass = Class.forName(serviceClassName);
            Method methods[] = serviceClass.getDeclaredMethods();
            Arrays.sort(methods, new MemberNameComparator());
            if (methods.length > 0)
            {
                buffer.append("    <version number='").append(version).append("' newMethods='true' deviceType='")
                        .append(deviceType).append("' previous='").append(previousVersion).append("'>\n");
                for (int i = 0; i < methods.length; i++)
                {
                    int methodType = getMethodType(methods[i], serviceClass);
                    String methodName = methods[i].getName();
                    switch (methodType)
                    {
                    case CAPABILITY_METHOD:
                        // substring(6) drops the "getCap" prefix, so "getCapFoo" becomes
                        // capability "Foo".
                        buffer.append("      <capability name='").append(methodName.substring(6)).append("' type='")
                                .append(getType(methods[i].getReturnType())).append("' />\n");
                        break;
                    case PROPERTY_READ_ONLY_METHOD:
                    case PROPERTY_READ_WRITE_METHOD:
                        buffer.append("      <property name='").append(methodName.substring(3)).append("' type='")
                                .append(getType(methods[i].getReturnType())).append("'");
                        if (methodType == PROPERTY_READ_ONLY_METHOD)
                        {
                            buffer.append(" readonly='true'");
                        }
                        buffer.append(" />\n");
                        break;
                    case FUNCTION_METHOD:
                        Class params[] = methods[i].getParameterTypes();
                        buffer.append("      <operation name='").append(methodName).append("' return='").append(
                                getType(methods[i].getReturnType())).append("'");
                        if (params.length > 0)
                        {
                            buffer.append(">\n");
                            for (int j = 0; j < params.length; j++)
                            {
                                buffer.append("        <param type='").append(getType(params[j])).append("' />\n");
                            }
                            buffer.append("      </operation>\n");
                        }
                        else
                        {
                            buffer.append(" />\n");
                        }
                        break;
                    // Setters paired with a getter produce no element of their own; their presence
                    // shows only as the property lacking readonly='true'.
                    case SET_METHOD:
                        // ignore it; will be processed during get method processing
                        break;
                    }
                }
                buffer.append("    </version>\n");
            }
            else
            {
                buffer.append("    <version number='").append(version).append("' newMethods='false' deviceType='")
                        .append(deviceType).append("' previous='").append(previousVersion).append("'/>\n");
            }
        }
        catch (ClassNotFoundException cnfe)
        {
            cnfe.printStackTrace();
        }
    }

    /**
     * Turns the listed JVM array names into source-style names; any other name, including other
     * arrays, is returned as Class.getName gives it.
     */
    private static String getType(Class clazz)
    {
        String s = clazz.getName();
        if (s.indexOf("[") != -1)
        {
            if (s.equals("[Ljava.lang.String;"))
            {
                return "String[]";
            }
            if (s.equals("[Z"))
            {
                return "boolean[]";
            }
            if (s.equals("[B"))
            {
                return "byte[]";
            }
            if (s.equals("[I"))
            {
                return "int[]";
            }
            if (s.equals("[Ljava.awt.Point;"))
            {
                return "java.awt.Point[]";
            }
        }
        return s;
    }

    /**
     * Categories returned by getMethodType and switched on in printMethodsAsXML.
     */
    static final int CAPABILITY_METHOD = 1;
    static final int PROPERTY_READ_ONLY_METHOD = 2;
    static final int PROPERTY_READ_WRITE_METHOD = 3;
    static final int FUNCTION_METHOD = 4;
    static final int SET_METHOD = 5;

    /**
     * Classifies a service method as a capability, a read-only or read-write property, an operation or a setter.
     */
    private static int getMethodType(Method method, Class serviceClass)
    {
        String name = method.getName();
        // Tested before the plain "get" case because every getCap name also starts with "get".
        if (name.startsWith("getCap"))
        {
            return CAPABILITY_METHOD;
        }
        if (name.startsWith("get"))
        {
            String baseName = name.substring(3);
            String returnType = method.getReturnType().getName();
            // A void getter cannot be a property, so it is reported as an operation.
            if (returnType.equals("void"))
            {
                return FUNCTION_METHOD;
            }
            boolean readOnly = true;
            try
            {
                // Only a setter declared on this same class whose single parameter has exactly the
                // getter's return type makes the property read-write; an inherited setter is not
                // found.
                serviceClass.getDeclaredMethod("set" + baseName, method.getReturnType());
                readOnly = false;
            }
            catch (NoSuchMethodException nsme)
            {
                // no matching setter: read-only
            }
            if (readOnly)
            {
                return PROPERTY_READ_ONLY_METHOD;
            }
            return PROPERTY_READ_WRITE_METHOD;
        }
        if (name.startsWith("set"))
        {
            // check to see if matching get method exists; if not, it's a function!
            try
            {
                String baseName = name.substring(3);
                Class paramTypes[] = method.getParameterTypes();
                // A setter with zero or several parameters is always an operation.
                if (paramTypes.length != 1)
                {
                    return FUNCTION_METHOD;
                }
                // The paired getter must take no parameters; if none exists the setter is reported
                // as an operation.
                serviceClass.getDeclaredMethod("get" + baseName);
                return SET_METHOD;
            }
            catch (NoSuchMethodException nsme)
            {
                return FUNCTION_METHOD;
            }
        }
        return FUNCTION_METHOD;
    }

    /**
     * Removes "Service" and keeps everything before the first digit.
     */
    private static String getDeviceType(String endName)
    {
        String deviceType = StringUtils.replace(endName, "Service", "");
        int lastDigit = getLastDigit(deviceType);
        return deviceType.substring(0, lastDigit);
    }

    /**
     * Scanning backward and overwriting on each digit leaves the index of the first digit:
     * "Foo2Bar12" gives 3. With no digit it returns the length, making the whole string the device
     * type and the version empty.
     */
    private static int getLastDigit(String deviceTypeWithVersion)
    {
        int i = deviceTypeWithVersion.length();
        char c = (char) 0;
        int lastDigit = deviceTypeWithVersion.length();
        while (--i >= 0)
        {
            c = deviceTypeWithVersion.charAt(i);
            if (Character.isDigit(c))
            {
                lastDigit = i;
            }
        }
        return lastDigit;
    }

    /**
     * Shares the split of getDeviceType: "FooService12" gives "12", and "Foo2Bar12Service" gives
     * "2Bar12".
     */
    private static String getServiceVersion(String endName)
    {
        String deviceType = StringUtils.replace(endName, "Service", "");
        int lastDigit = getLastDigit(deviceType);
        return deviceType.substring(lastDigit);
    }

    /**
     * getDeclaredMethods and getDeclaredFields return no fixed order, so sorting by name, then by
     * joined parameter type names for overloads, makes the generated XML repeatable, which
     * checkFile's comparison needs.
     */
    private static class MemberNameComparator implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            Member m1 = (Member) o1;
            Member m2 = (Member) o2;
            int result = m1.getName().compareTo(m2.getName());
            if (result == 0 && m1 instanceof Method)
            {
                Method me1 = (Method) m1;
                String params1 = getParamsString(me1);
                Method me2 = (Method) m2;
                String params2 = getParamsString(me2);
                result = params1.compareTo(params2);
            }
            return result;
        }

        private String getParamsString(Method m)
        {
            StringBuffer buffer = new StringBuffer();
            Class[] params = m.getParameterTypes();
            for (int i = 0; i < params.length; i++)
            {
                buffer.append(params[i].getName()).append(", ");
            }
            return buffer.toString();
        }
    }

    /**
     * Identifies an event by its event class, listener class and listener method, so
     * events.contains can skip duplicates gathered from different controls.
     */
    private static class Event
    {
        public Class eventClass;
        public Class listenerClass;
        public Method listenerMethod;

        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (!(o instanceof Event))
            {
                return false;
            }

            final Event event = (Event) o;

            // All three fields must be set before comparison; printEventsAsXML sets them before
            // the Event reaches the Vector.
            if (!eventClass.equals(event.eventClass))
            {
                return false;
            }
            if (!listenerClass.equals(event.listenerClass))
            {
                return false;
            }
            if (!listenerMethod.equals(event.listenerMethod))
            {
                return false;
            }

            return true;
        }

        public int hashCode()
        {
            int result;
            result = eventClass.hashCode();
            // Combines the three hashes with the multiplier 29, keeping hashCode consistent with
            // equals on the same fields.
            result = 29 * result + listenerClass.hashCode();
            result = 29 * result + listenerMethod.hashCode();
            return result;
        }
    }
}
