/*
 * Installs an EventQueue subclass on top of the system queue when the class loads, so every event
 * is seen here before it is dispatched. ListeningEventQueue.getNextEvent passes each event to
 * preprocessEvent, which hands it to the listeners registered in the static arrays and drops it
 * when a key or mouse listener consumes it. Listeners are added and removed under the class lock
 * by swapping in a new array, while preprocessEvent reads the arrays without locking.
 * MouseClickFix remembers where each button was pressed and posts its own MOUSE_CLICKED when the
 * release lands one to four pixels away.
 */
package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Catches shortcut keys before native applications does.
 *
 * It includes a fix where dragging with the mouse is not recorded
 * as a mouseclick. 
 */
public class KeyboardHook extends Thread {
	protected static ILog log = LogFactory.getLog(KeyboardHook.class);
	
	/** Number of pixel in mouse movement that we consider to be still */
	static final int MOUSE_MOVEMENT_SENSITIVITY = 4;
	
	/** Currently registered KeyListeners */
	private static KeyListener[] keyListeners = new KeyListener[0];
	
	/** Currently registered MousListeners */
	private static MouseListener[] mouseListeners = new MouseListener[0];
	private static MouseMotionListener[] mouseMotionListeners = new MouseMotionListener[0];
	private static FocusListener[] focusListeners = new FocusListener[0];
	/**
	 * One tracker for each of the first three buttons, shared by all components; each tracker
	 * ignores events whose modifiers lack its own button bit.
	 */
	private static MouseClickFix[] mouseClickFix = new MouseClickFix[]{
							new MouseClickFix(InputEvent.BUTTON1_MASK),
							new MouseClickFix(InputEvent.BUTTON2_MASK),
							new MouseClickFix(InputEvent.BUTTON3_MASK)
	};
	
	
	public static void install() {
		// replace the system event queue with a listening one
		theQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		
		// The check keeps install from pushing a second listening queue when the queue it gets
		// back is already one.
		if (!(theQueue instanceof ListeningEventQueue)) {
			theQueue.push(new ListeningEventQueue());
		}
	}
	
	public static synchronized void addKeyListener(KeyListener l) {
		// The array is never changed in place; a copy one element longer replaces it. Adding the
		// same listener twice gives two entries, so it is called twice per event.
		KeyListener[] newListeners = new KeyListener[keyListeners.length + 1];
		System.arraycopy(keyListeners, 0, newListeners, 0, keyListeners.length);
		newListeners[keyListeners.length] = l;
		keyListeners = newListeners;
	}

	public static synchronized void removeKeyListener(KeyListener l) {
		int i;
		
		// The match is by identity, not equals, and only the first matching entry is removed.
		for (i=0; i<keyListeners.length && keyListeners[i] != l; i++);
		
		// A listener that is not registered leaves the array unchanged.
		if (i >= keyListeners.length) {
			return;
		}
		
		KeyListener[] newListeners = new KeyListener[keyListeners.length -1];
		
		System.arraycopy(keyListeners, 0, newListeners, 0, i);
		// Example: removing index 1 from three entries makes a two-element array, copies entry 0,
		// then copies 2 - 1 = 1 entry from source index 2 into index 1.
		System.arraycopy(keyListeners, i+1, newListeners, i, newListeners.length - i);

		keyListeners = newListeners;
	}
	
	public static synchronized void addMouseListener(MouseListener l) {
		MouseListener[] newListeners = new MouseListener[mouseListeners.length + 1];
		System.arraycopy(mouseListeners, 0, newListeners, 0, mouseListeners.length);
		newListeners[mouseListeners.length] = l;
		mouseListeners = newListeners;
	}

	public static synchronized void removeMouseListener(MouseListener l) {
		int i;
		
		for (i=0; i<mouseListeners.length && mouseListeners[i] != l; i++);
		
		if (i >= mouseListeners.length) {
			return;
		}
		
		MouseListener[] newListeners = new MouseListener[mouseListeners.length -1];
		
		System.arraycopy(mouseListeners, 0, newListeners, 0, i);
		System.arraycopy(mouseListeners, i+1, newListeners, i, newListeners.length - i);

		mouseListeners = newListeners;
	}
	
	public static synchronized void addMouseMotionListener(MouseMotionListener l) {
		MouseMotionListener[] newListeners = new MouseMotionListener[mouseMotionListeners.length + 1];
		System.arraycopy(mouseMotionListeners, 0, newListeners, 0, mouseMotionListeners.length);
		newListeners[mouseMotionListeners.length] = l;
		mouseMotionListeners = newListeners;
	}

	public static synchronized void removeMouseMotionListener(MouseMotionListener l) {
		int i;
		
		for (i=0; i<mouseMotionListeners.length && mouseMotionListeners[i] != l; i++);
		
		if (i >= mouseMotionListeners.length) {
			return;
		}
		
		MouseMotionListener[] newListeners = new MouseMotionListener[mouseMotionListeners.length -1];
		
		System.arraycopy(mouseMotionListeners, 0, newListeners, 0, i);
		System.arraycopy(mouseMotionListeners, i+1, newListeners, i, newListeners.length - i);

		mouseMotionListeners = newListeners;
	}
	
	public static synchronized void addFocusListener(FocusListener l) {
		FocusListener[] newListeners = new FocusListener[focusListeners.length + 1];
		System.arraycopy(focusListeners, 0, newListeners, 0, focusListeners.length);
		newListeners[focusListeners.length] = l;
		focusListeners = newListeners;
	}

	public static synchronized void removeFocusListener(FocusListener l) {
		int i;
		
		for (i=0; i<focusListeners.length && focusListeners[i] != l; i++);
		
		if (i >= focusListeners.length) {
			return;
		}
		
		FocusListener[] newListeners = new FocusListener[focusListeners.length -1];
		
		System.arraycopy(focusListeners, 0, newListeners, 0, i);
		System.arraycopy(focusListeners, i+1, newListeners, i, newListeners.length - i);

		focusListeners = newListeners;
	}
	
	/**
	 * Dispatchs event to its source Component or MenuComponent.
	 * Events with any other source are dispatched by reflection
	 * when they are instances of activeEventClass.
	 */
	public static void dispatchEvent(AWTEvent event) {
		// Components and menu components dispatch the event themselves; any other source goes
		// through the reflective branch only when activeEventClass is set and matches.
		Object src = event.getSource();
		if (src instanceof Component) {
			((Component) src).dispatchEvent(event);
		} else if (src instanceof MenuComponent) {
			((MenuComponent)src).dispatchEvent(event);
		} else if (activeEventClass != null && activeEventClass.isInstance(event)) {
			try {
				dispatchMethod.invoke(event);
			} catch (InvocationTargetException e) {
				// The exception raised inside the invoked method is printed; the wrapper itself is
				// used when it carries none.
				Throwable t = e.getTargetException();
				if (t == null) {
					t = e;
				}
				System.err.println("Exception occurred during event dispatching:");
				t.printStackTrace();
			} catch (IllegalAccessException e) {
				System.err.println("Exception occurred during event dispatching:");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Static initializers run in text order, so the block that calls install must stay below this
	 * line; placed above it, this null would overwrite the queue that install stored.
	 */
	static EventQueue theQueue = null;
	
	static {
		install();
	}
	
	public static class ListeningEventQueue extends EventQueue {
		/**
		 * super.getNextEvent blocks until an event arrives. Events rejected by preprocessEvent are
		 * never returned, so they are not dispatched, and the loop waits for the next one.
		 */
		public AWTEvent getNextEvent()
			throws InterruptedException {
				AWTEvent event;
				do {
					event = super.getNextEvent();
				} while (!preprocessEvent(event));
				return event;
		}
	}
	
	/**
	 * Returns false as soon as a key or mouse listener consumes the event, and later listeners are
	 * then not called. Motion and focus listeners run for every matching event, and consumption by
	 * them is not checked.
	 */
	public static boolean preprocessEvent(AWTEvent event) {
		
		if (event instanceof KeyEvent) {
			switch (event.getID()) {
				case KeyEvent.KEY_TYPED:
					for (int i=0; i<keyListeners.length; i++) {
						keyListeners[i].keyTyped((KeyEvent) event);
						if (((KeyEvent) event).isConsumed())
							return false;
					}
					break;
				case KeyEvent.KEY_PRESSED:
					for (int i=0; i<keyListeners.length; i++) {
						keyListeners[i].keyPressed((KeyEvent) event);
						if (((KeyEvent) event).isConsumed())
							return false;
					}
					break;
				case KeyEvent.KEY_RELEASED:
					for (int i=0; i<keyListeners.length; i++) {
						keyListeners[i].keyReleased((KeyEvent) event);
						if (((KeyEvent) event).isConsumed())
							return false;
					}
					break;
				default:
					break;
			}
		}
		if (event instanceof MouseEvent) {
			switch (event.getID()) {
				case MouseEvent.MOUSE_CLICKED:
					for (int i=0; i<mouseListeners.length; i++) {
						mouseListeners[i].mouseClicked((MouseEvent) event);
						if (((MouseEvent) event).isConsumed())
							return false;
					}
					break;
				case MouseEvent.MOUSE_PRESSED:
					// The press point is recorded before any mouse listener runs, so it is kept
					// even when a listener consumes the press.
					for (int i=0; i<mouseClickFix.length; i++) {
						mouseClickFix[i].buttonPressed((MouseEvent) event);
					}
					for (int i=0; i<mouseListeners.length; i++) {
						mouseListeners[i].mousePressed((MouseEvent) event);
						if (((MouseEvent) event).isConsumed())
							return false;
					}
					break;
				case MouseEvent.MOUSE_RELEASED:
					// The trackers see every release before the listeners, so a synthetic click
					// can be posted even when a listener then consumes the release.
					for (int i=0; i<mouseClickFix.length; i++) {
						mouseClickFix[i].buttonReleased((MouseEvent) event);
					}
					for (int i=0; i<mouseListeners.length; i++) {
						mouseListeners[i].mouseReleased((MouseEvent) event);
						if (((MouseEvent) event).isConsumed())
							return false;
					}
					break;
				case MouseEvent.MOUSE_MOVED:
					// we can safely assume that all buttons must have been released
					for (int i=0; i<mouseMotionListeners.length; i++) {
						mouseMotionListeners[i].mouseMoved((MouseEvent) event);
					}
					break;
				case MouseEvent.MOUSE_ENTERED:
					for (int i=0; i<mouseListeners.length; i++) {
						mouseListeners[i].mouseEntered((MouseEvent) event);
						if (((MouseEvent) event).isConsumed())
							return false;
					}
					break;
				case MouseEvent.MOUSE_EXITED:
					for (int i=0; i<mouseListeners.length; i++) {
						mouseListeners[i].mouseExited((MouseEvent) event);
						if (((MouseEvent) event).isConsumed())
							return false;
					}
					break;
				case MouseEvent.MOUSE_DRAGGED:
					// we can safely assume that a button must have been pressed
					for (int i=0; i<mouseMotionListeners.length; i++) {
						mouseMotionListeners[i].mouseDragged((MouseEvent) event);
					}
					break;
				default:
					break;
			}
		}
		if (event instanceof FocusEvent) {
			switch (event.getID()) {
				case FocusEvent.FOCUS_GAINED:
					for (int i=0; i<focusListeners.length; i++) {
						focusListeners[i].focusGained((FocusEvent) event);
					}
					break;
				case FocusEvent.FOCUS_LOST:
					for (int i=0; i<focusListeners.length; i++) {
						focusListeners[i].focusLost((FocusEvent) event);
					}
					break;
				default:
					break;
			}
		}
		return true;
	}
	
	public static class MouseClickFix {
		
		private Point point;
		private int mask;
		
		public MouseClickFix(int mask) {
			this.mask = mask;
		}
		
		void buttonPressed(MouseEvent event) {
			if ((event.getModifiers() & mask) == 0)
				return;
			this.point = event.getPoint();
		}
		
		void buttonReleased(MouseEvent event) {
			if ((event.getModifiers() & mask) == 0)
				return;
			if (this.point == null)
				return;
				
			Point p = event.getPoint();
			// The distance is the sum of the x and y differences. For a press at (10,10) and a
			// release at (12,11), d is 3, so a click is posted. A release at the press point (d =
			// 0) or six pixels away gets none.
			int d = Math.abs(p.x - this.point.x) + Math.abs(p.y - this.point.y);
			
			// the mouse moved slightly between press and release: post the click ourselves
			if (d > 0 && d <= MOUSE_MOVEMENT_SENSITIVITY) {
				// The synthetic click goes back through this queue, so it reaches preprocessEvent
				// like any other event. It copies the release's component, time, modifiers,
				// position, click count and popup flag.
				KeyboardHook.theQueue.postEvent(new MouseEvent(
					event.getComponent(),
					MouseEvent.MOUSE_CLICKED,
					event.getWhen(),
					event.getModifiers(),
					event.getX(),
					event.getY(),
					event.getClickCount(),
					event.isPopupTrigger()
					));
			}
			// Clearing the point means a later release without a new press posts nothing.
			this.point = null;
		}
	}
	
	/** Used for reflective dispatching of events whose source is no component */
	static Class activeEventClass;
	static Method dispatchMethod;
	
	public static interface Marker {}
}
