/*
 * Drives Swing components from tests by running every action on the event thread with
 * invokeAndWait and finding components with a depth-first walk of the container tree. Modal
 * dialogs opened by a click are answered by a separate daemon thread that polls the open windows.
 * clickAnswering starts that thread before the click, because the click blocks the caller until
 * the dialogs close. The thread records each dialog's title and label text, and reports any
 * failure back through a volatile field that is read after join.
 */
package jgui.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread, finds components, and answers the modal dialogs a
 * step opens, in order: a String clicks the button of that text, a File approves it in a file
 * chooser, a Step does what it likes with the dialog.
 */
public class Gui
{
    public interface Step
    {
        /**
         * Called on the event thread with the showing dialog; if it leaves the dialog open, the
         * answerer waits about ten seconds before going on to the next answer.
         */
        void answer(JDialog dialog);
    }

    /**
     * invokeAndWait blocks until r has finished and hands back anything r throws wrapped in
     * InvocationTargetException, which clickTrappingExit relies on; called from the event thread
     * itself, invokeAndWait throws an Error.
     */
    public static void run(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    public static void click(final AbstractButton b) throws Exception
    {
        // doClick(0) presses and releases at once, so the action listeners run inside this
        // invokeAndWait and click returns only after they, and any modal dialog they show, are
        // done.
        run(new Runnable() { public void run() { b.doClick(0); } });
    }

    /**
     * Clicks the button with System.exit trapped; returns the status exit was called with, or -1.
     */
    public static int clickTrappingExit(AbstractButton b) throws Exception
    {
        // Kept so the finally block can put it back whether the click succeeds, exits or fails.
        SecurityManager old = System.getSecurityManager();
        final int[] status = { -1 };
        // Grants every permission but exit, so only the exit call is stopped; its
        // SecurityException leaves the listener, and invokeAndWait wraps it.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {}
            public void checkExit(int s)
            {
                status[0] = s;
                throw new SecurityException("exit");
            }
        });
        try
        {
            click(b);
        }
        catch (InvocationTargetException e)
        {
            // Only the trapped exit is swallowed; any other failure in the listener reaches the
            // test.
            if (!(e.getCause() instanceof SecurityException))
                throw e;
        }
        finally
        {
            System.setSecurityManager(old);
        }
        // The one-element array lets the anonymous manager write the status; it stays -1 if exit
        // was never called.
        return status[0];
    }

    /**
     * Opens the item's menu, which takes the focus for a moment as a user's click on it does, then
     * clicks the item the way a mouse release on it does.
     */
    public static void clickInOpenMenu(final JMenuItem item) throws Exception
    {
        // The item's parent is its menu's popup, and the popup's invoker is that JMenu; clicking
        // the JMenu opens it.
        run(new Runnable() { public void run() { ((JMenu) ((JPopupMenu) item.getParent()).getInvoker()).doClick(0); } });
        // Polls at most 40 times 50 ms, about two seconds, for a JRootPane to own the focus, and
        // carries on regardless.
        for (int t = 0; t < 40 && !(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof JRootPane); t++)
            Thread.sleep(50);
        run(new Runnable() {
            public void run()
            {
                // Closes the open menus before the item fires.
                MenuSelectionManager.defaultManager().clearSelectedPath();
                item.doClick(0);
            }
        });
    }

    /**
     * Clicks the button while another thread answers the dialogs it opens; returns the text of
     * every dialog answered, in order.
     */
    public static String[] clickAnswering(AbstractButton b, Object[] answers) throws Exception
    {
        // Started before the click, because the click blocks this thread while a modal dialog is
        // showing.
        Answerer a = new Answerer(answers);
        a.start();
        click(b);
        // Waits at most ten seconds; slots of seen for dialogs not yet answered stay null.
        a.join(10000);
        if (a.failure != null)
            throw new AssertionError(a.failure);
        return a.seen;
    }

    public static JMenuItem menuItem(JFrame frame, String menu, String item)
    {
        return menuItem(frame.getJMenuBar(), menu, item);
    }

    public static JMenuItem menuItem(JMenuBar bar, String menu, String item)
    {
        // Takes the first menu whose text matches exactly and, in it, the first item with that
        // text; getItem is null for entries that are not JMenuItems, such as separators, so those
        // are skipped.
        for (int i = 0; i < bar.getMenuCount(); i++)
        {
            JMenu m = bar.getMenu(i);
            if (m.getText().equals(menu))
                for (int j = 0; j < m.getItemCount(); j++)
                    if (m.getItem(j) != null && item.equals(m.getItem(j).getText()))
                        return m.getItem(j);
        }
        throw new AssertionError("no menu item " + menu + " > " + item);
    }

    /** The n-th component of the given class under c, in depth-first order. */
    public static Component find(Container c, Class cls, int n)
    {
        Component[] found = new Component[1];
        // search decrements the count on each match and takes the match that finds it at zero, so
        // n = 0 gives the first match and n = 2 the third; the result is null when there are fewer
        // matches.
        int[] count = { n };
        search(c, cls, null, count, found);
        return found[0];
    }

    public static AbstractButton button(Container c, String text)
    {
        Component[] found = new Component[1];
        // A count of zero takes the first button whose text equals text exactly.
        search(c, AbstractButton.class, text, new int[] { 0 }, found);
        return (AbstractButton) found[0];
    }

    private static void search(Container c, Class cls, String text, int[] count, Component[] found)
    {
        Component[] children = c.getComponents();
        // found is shared with the recursive calls, so the walk stops everywhere once a match is
        // set.
        for (int i = 0; i < children.length && found[0] == null; i++)
        {
            Component k = children[i];
            // The decrement runs only after class and text both match, and it compares the old
            // value: with n = 1, the first match sees 1 and leaves 0, and the second match is
            // taken. A component that matches is not searched inside.
            if (cls.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText())) && count[0]-- == 0)
                found[0] = k;
            else if (k instanceof Container)
                search((Container) k, cls, text, count, found);
        }
    }

    /** Text of every label and text area in a dialog, to tell which one was answered. */
    static String text(Container c)
    {
        // Appends each JLabel's text and a newline, depth-first.
        StringBuffer sb = new StringBuffer();
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof javax.swing.JLabel)
                sb.append(((javax.swing.JLabel) children[i]).getText()).append('\n');
            if (children[i] instanceof Container)
                sb.append(text((Container) children[i]));
        }
        return sb.toString();
    }

    /**
     * A daemon, so an answerer still waiting does not keep the JVM alive.
     */
    static class Answerer extends Thread
    {
        private final Object[] answers;
        final String[] seen;
        /**
         * Volatile so the test thread sees a failure set on this thread.
         */
        volatile Throwable failure;

        Answerer(Object[] answers)
        {
            this.answers = answers;
            this.seen = new String[answers.length];
            setDaemon(true);
        }

        public void run()
        {
            try
            {
                for (int i = 0; i < answers.length; i++)
                {
                    // Waits for a showing dialog that this answer can act on.
                    final JDialog d = waitForDialog(answers[i]);
                    // Recorded before answering, while the dialog still shows its content.
                    seen[i] = d.getTitle() + ": " + text(d.getContentPane());
                    final Object answer = answers[i];
                    // Swing is touched only on the event thread; this thread does not wait for
                    // that and polls isShowing instead.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run()
                        {
                            if (answer instanceof File)
                            {
                                JFileChooser fc = (JFileChooser) find(d.getContentPane(), JFileChooser.class, 0);
                                fc.setSelectedFile((File) answer);
                                fc.approveSelection();
                            }
                            else if (answer instanceof Step)
                                ((Step) answer).answer(d);
                            else
                                button(d.getContentPane(), (String) answer).doClick(0);
                        }
                    });
                    // Waits up to ten seconds for the dialog to close, so the next answer is not
                    // matched against the dialog just answered.
                    for (int t = 0; t < 200 && d.isShowing(); t++)
                        Thread.sleep(50);
                }
            }
            catch (Throwable t)
            {
                // Catches everything, including the AssertionError from waitForDialog; the
                // remaining answers are dropped and clickAnswering rethrows it.
                failure = t;
            }
        }

        private JDialog waitForDialog(Object answer) throws InterruptedException
        {
            // 200 rounds of 50 ms, about ten seconds.
            for (int t = 0; t < 200; t++)
            {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++)
                {
                    if (windows[i] instanceof JDialog && windows[i].isShowing())
                    {
                        Container c = ((JDialog) windows[i]).getContentPane();
                        // A Step takes any showing dialog, a File needs one holding a
                        // JFileChooser, and a String needs a button with that exact text; the
                        // first such window in getWindows order wins.
                        if (answer instanceof Step || (answer instanceof File ? find(c, JFileChooser.class, 0) != null : button(c, (String) answer) != null))
                            return (JDialog) windows[i];
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError("no dialog to answer with " + answer);
        }
    }
}
