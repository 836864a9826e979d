/*
 * Drives the designer's toolbar, the form page editor and its action contributor without a running
 * workbench. Each test gets a fresh editor whose root is a Form panel holding a jButton1 with text
 * "OK". Workbench interfaces are replaced by dynamic proxies that record selection listeners and
 * global action handlers, so the tests can check registration and then run the actions directly.
 * Selections are pushed into the editor by calling selectionChanged, and that is how the
 * contributor's actions learn what to act on.
 */
package com.cloudgarden.jigloo.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.Test;

import com.cloudgarden.SwtMain;
import com.cloudgarden.jigloo.FormComponent;
import com.cloudgarden.jigloo.views.TreeObject;

/**
 * The designer's toolbar, alone and on an editor, and the contributor's edit actions.
 */
public class EditorTest
{
    private FormEditor editor = new FormEditor();
    private FormComponent form = new FormComponent(editor, null, "Form", JPanel.class);
    private FormComponent button = new FormComponent(editor, form, "jButton1", JButton.class);
    {
        // This instance initializer runs after the three field initializers above, so editor, form
        // and button already exist. The "OK" text is what the preview and paste checks read back.
        editor.setRootComponent(form);
        button.setPropertyValue("text", "OK");
    }

    @Test
    public void toolbarStartsAloneWithItsFiveButtons() throws Throwable
    {
        // SwtMain.run builds the toolbar with no editor and hands its shell to check; the toolbar
        // is the shell's first child.
        SwtMain.run(EditorToolbar.class, new SwtMain.Check() {
            public void check(Shell shell)
            {
                EditorToolbar bar = (EditorToolbar) shell.getChildren()[0];
                assertEquals(5, bar.getChildren().length);
                assertNotNull(bar.gridButton.getImage());
                assertEquals("Switches GUI from Swing to SWT or from SWT to Swing", bar.toggleButton.getToolTipText());
                // with no editor, the buttons do nothing
                for (int i = 0; i < 5; i++)
                    bar.getChildren()[i].notifyListeners(SWT.Selection, new Event());
            }
        });
    }

    @Test
    public void onAnEditorTheToolbarButtonsReachIt() throws Exception
    {
        Display display = new Display();
        try
        {
            // Here the toolbar is bound to the editor, so its buttons change it.
            EditorToolbar bar = new EditorToolbar(new Shell(display), SWT.NULL, editor);
            // Successive grid clicks are expected to give 5, 10, 20 and then 0.
            int[] grids = { 5, 10, 20, 0 };
            for (int i = 0; i < grids.length; i++)
            {
                bar.gridButton.notifyListeners(SWT.Selection, new Event());
                assertEquals(grids[i], editor.getGridSize());
            }
            // The first toggle converts the whole tree to SWT, so the JPanel form becomes a
            // Composite, the JButton becomes a Button, and the editor turns dirty. The second
            // toggle brings back the Swing classes that the preview needs.
            bar.toggleButton.notifyListeners(SWT.Selection, new Event());
            assertEquals(org.eclipse.swt.widgets.Composite.class, form.getMainClass());
            assertEquals(Button.class, button.getMainClass());
            assertTrue(editor.isDirty());
            bar.toggleButton.notifyListeners(SWT.Selection, new Event());
            assertEquals(JButton.class, button.getMainClass());
            // Preview opens a JFrame titled Preview, here taken to be the last entry of
            // Frame.getFrames. The button's "OK" text carries into it, and disposing the frame
            // keeps it from staying open after the test.
            bar.previewButton.notifyListeners(SWT.Selection, new Event());
            Frame[] frames = Frame.getFrames();
            JFrame preview = (JFrame) frames[frames.length - 1];
            assertEquals("Preview", preview.getTitle());
            assertEquals("OK", ((JButton) ((JPanel) preview.getContentPane()).getComponent(0)).getText());
            preview.dispose();
        }
        finally
        {
            // Disposing the Display in finally also frees the toolbar's shell when an assertion
            // fails.
            display.dispose();
        }
    }

    /** The page's selection listeners, and the site and input that hand it out, as the workbench does. */
    private final Vector listeners = new Vector();

    /**
     * Builds a proxy for any workbench interface. add and removeSelectionListener update
     * listeners, getPage returns another such proxy so page calls reach the same vector, getName
     * answers "Form.java", and every other call returns null. A method with a primitive return
     * type would throw on that null, so only calls that return objects or void can be proxied this
     * way.
     */
    private Object workbench(Class type)
    {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                if (m.getName().equals("addSelectionListener"))
                    listeners.add(args[0]);
                if (m.getName().equals("removeSelectionListener"))
                    listeners.remove(args[0]);
                if (m.getName().equals("getPage"))
                    return workbench(IWorkbenchPage.class);
                return m.getName().equals("getName") ? "Form.java" : null;
            }
        });
    }

    @Test
    public void theFormPageEditorLeavesThePageWhenItCloses() throws Exception
    {
        // init must register exactly one selection listener on the page and dispose must remove
        // it, and the shared listeners vector counts both steps.
        FormPageEditor part = new FormPageEditor();
        part.init((IEditorSite) workbench(IEditorSite.class), (IEditorInput) workbench(IFileEditorInput.class));
        assertEquals(1, listeners.size());
        part.dispose();
        assertEquals(0, listeners.size());
    }

    @Test
    public void contributorEditActionsChangeTheSelectedComponents()
    {
        // Records each global action handler under its id. clearGlobalActionHandlers empties the
        // map, so it holds only the latest set.
        final HashMap handlers = new HashMap();
        IActionBars bars = (IActionBars) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IActionBars.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                if (m.getName().equals("setGlobalActionHandler"))
                    handlers.put(args[0], args[1]);
                if (m.getName().equals("clearGlobalActionHandlers"))
                    handlers.clear();
                return null;
            }
        });
        FormPageEditorContributor contributor = new FormPageEditorContributor();
        // init with a null page, then setActivePage(editor), makes the recorded handlers act on
        // this editor.
        contributor.init(bars, null);
        contributor.setActivePage(editor);
        // the outline selects the button's node
        editor.selectionChanged(null, new StructuredSelection(new TreeObject(button)));
        ((IAction) handlers.get("copy")).run();
        // With an empty selection, each paste adds a copy to the form. After two pastes the third
        // child is named jButton3 and keeps the copied text "OK".
        editor.selectionChanged(null, StructuredSelection.EMPTY);
        ((IAction) handlers.get("paste")).run();
        ((IAction) handlers.get("paste")).run();
        assertEquals(3, form.getChildCount());
        assertEquals("jButton3", form.getChildAt(2).getName());
        assertEquals("OK", form.getChildAt(2).getPropertyValue("text"));
        // A FormComponent can be selected directly; deleting the second child leaves two.
        editor.selectionChanged(null, new StructuredSelection(form.getChildAt(1)));
        ((IAction) handlers.get("delete")).run();
        assertEquals(2, form.getChildCount());
        // Cut removes jButton1 from the form and holds it for the next paste.
        editor.selectionChanged(null, new StructuredSelection(button));
        ((IAction) handlers.get("cut")).run();
        assertEquals(1, form.getChildCount());
        // Pasting with the form selected appends the cut component, which keeps the name jButton1.
        editor.selectionChanged(null, new StructuredSelection(form));
        ((IAction) handlers.get("paste")).run();
        assertEquals("jButton1", form.getChildAt(1).getName());
    }
}
