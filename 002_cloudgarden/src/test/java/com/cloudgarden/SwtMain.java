package com.cloudgarden;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Test helper: runs an SWT program's main on a thread of its own, checks its first shell once it
 * is open, then disposes its display, which ends the program's event loop.
 */
public class SwtMain
{
    public interface Check
    {
        void check(Shell shell) throws Exception;
    }

    public static void run(final Class program, final Check check) throws Throwable
    {
        final Throwable[] failure = new Throwable[1];
        Thread t = new Thread() {
            public void run()
            {
                try
                {
                    program.getMethod("main", new Class[] { String[].class }).invoke(null, new Object[] { new String[0] });
                }
                catch (Throwable e)
                {
                    failure[0] = e;
                }
            }
        };
        t.start();
        Display d = null;
        for (int i = 0; i < 200 && (d = Display.findDisplay(t)) == null; i++)
            Thread.sleep(50);
        final Display display = d;
        Runnable checkAndEnd = new Runnable() {
            public void run()
            {
                try
                {
                    check.check(display.getShells()[0]);
                }
                catch (Throwable e)
                {
                    failure[0] = e;
                }
                display.dispose();
            }
        };
        // the display is found while it is still being made, before it takes runnables
        for (int i = 0; ; i++)
        {
            try
            {
                display.asyncExec(checkAndEnd);
                break;
            }
            catch (RuntimeException e)
            {
                if (i == 100)
                    throw e;
                Thread.sleep(50);
            }
        }
        t.join(20000);
        if (failure[0] != null)
            throw failure[0];
    }
}
