/*
 * Checks four designer pieces against a real SWT Display: the font cache, the numeric cell editor,
 * the button-group property descriptor and the outline tree nodes. The Display and Shell are
 * static, created once before all tests and disposed after them, so every test builds its widgets
 * on the same shell. The editor, form and button fields are instance fields, so each test method
 * starts with a fresh editor holding a Form panel with one jButton1 child. Components created
 * inside a test join only that test's editor.
 */
package com.cloudgarden.jigloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.properties.NumberCellEditor;
import com.cloudgarden.jigloo.properties.descriptors.ButtonGroupPropertyDescriptor;
import com.cloudgarden.jigloo.views.TreeObject;
import com.cloudgarden.jigloo.views.TreeParent;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;

/**
 * FontManager, the property editors and the outline nodes.
 */
public class DesignerPartsTest
{
    /**
     * Created once in display() and freed in dispose(); the shell is never disposed on its own,
     * since disposing the display also disposes its shells.
     */
    private static Display display;
    private static Shell shell;

    /**
     * JUnit makes a new instance per test, so names such as jButton1 and the button groups added
     * in one test never reach another.
     */
    private FormEditor editor = new FormEditor();
    private FormComponent form = new FormComponent(editor, null, "Form", JPanel.class);
    private FormComponent button = new FormComponent(editor, form, "jButton1", JButton.class);

    @BeforeClass
    public static void display()
    {
        display = new Display();
        shell = new Shell(display);
    }

    @AfterClass
    public static void dispose()
    {
        display.dispose();
    }

    @Test
    public void fontManagerCachesByNameSizeAndStyleAndDisposes()
    {
        // The cache key is the whole tuple of name, size, style and the two flags. The same tuple
        // returns the identical Font, while changing only the size from 10 to 11 gives a different
        // one.
        Font f = FontManager.getFont("Sans", 10, SWT.BOLD, false, false);
        assertSame(f, FontManager.getFont("Sans", 10, SWT.BOLD, false, false));
        assertNotSame(f, FontManager.getFont("Sans", 11, SWT.BOLD, false, false));
        Font other = new Font(display, "Serif", 10, SWT.BOLD);
        // putFont under a key that is already cached keeps the old entry, so the getFont below
        // still returns f and not other.
        FontManager.putFont(other, "Sans", 10, SWT.BOLD, false, false);
        assertSame(f, FontManager.getFont("Sans", 10, SWT.BOLD, false, false));
        // Under a new key, putFont registers the caller's Font, which is then disposed along with
        // the fonts the cache made itself.
        FontManager.putFont(other, "Serif", 10, SWT.BOLD, false, false);
        assertSame(other, FontManager.getFont("Serif", 10, SWT.BOLD, false, false));
        // disposeFonts disposes every cached font, including the one handed in through putFont.
        FontManager.disposeFonts();
        assertTrue(f.isDisposed());
        assertTrue(other.isDisposed());
        // After disposal the same key must give a fresh, usable font. Setting a disposed font on a
        // Label throws, so this line shows the cache was emptied and does not still hold disposed
        // entries.
        new Label(shell, SWT.NONE).setFont(FontManager.getFont("Sans", 10, SWT.BOLD, false, false));
    }

    @Test
    public void numberCellEditorGivesANumberOfItsClassOrNull()
    {
        // Each editor is bound to one Number class and converts to it: a Double stays a Double,
        // the string "1.5" becomes Float 1.5f, and "12" becomes Integer 12.
        CellEditor doubles = new NumberCellEditor(shell, Double.class);
        doubles.setValue(new Double(2.5));
        assertEquals(new Double(2.5), doubles.getValue());
        CellEditor floats = new NumberCellEditor(shell, Float.class);
        floats.setValue("1.5");
        assertEquals(new Float(1.5f), floats.getValue());
        CellEditor ints = new NumberCellEditor(shell, Integer.class);
        ints.setValue("12");
        assertEquals(new Integer(12), ints.getValue());
        // Text that does not parse as the editor's class gives null, not an exception and not the
        // earlier value 12.
        ints.setValue("twelve");
        assertNull(ints.getValue());
    }

    @Test
    public void buttonGroupDescriptorOffersTheFormsGroupsAndResolvesToTheGroup()
    {
        // Three non-visual components go under the editor's non-visual root. The Object-typed
        // timer1 sits between the two groups, so the list of choices shows whether non-groups are
        // filtered out.
        new FormComponent(editor, editor.getNonVisualRoot(), "buttonGroup1", ButtonGroup.class);
        new FormComponent(editor, editor.getNonVisualRoot(), "timer1", Object.class);
        new FormComponent(editor, editor.getNonVisualRoot(), "buttonGroup2", ButtonGroup.class);
        IPropertyDescriptor[] descs = button.getPropertyDescriptors();
        // The button-group descriptor is taken to be the last one a JButton component offers.
        ButtonGroupPropertyDescriptor bg = (ButtonGroupPropertyDescriptor) descs[descs.length - 1];
        ComboBoxCellEditor cell = (ComboBoxCellEditor) bg.createPropertyEditor(shell);
        assertEquals("<none>,buttonGroup1,buttonGroup2", String.join(",", cell.getItems()));
        cell.setValue(new ButtonGroupWrapper("buttonGroup2", button));
        ButtonGroupWrapper chosen = (ButtonGroupWrapper) cell.getValue();
        assertEquals("buttonGroup2", chosen.toString());
        // getValue resolves the wrapper's name to the very ButtonGroup held by the component of
        // that name, even when passed null.
        Object group = chosen.getValue(null);
        assertTrue(group instanceof ButtonGroup);
        assertSame(group, editor.getComponentByName("buttonGroup2").getNonVisualObject());
        // Clearing the cell gives the string "null", not a null reference, and storing that string
        // as buttonGroup leaves the property unset.
        cell.setValue(null);
        assertEquals("null", cell.getValue());
        button.setPropertyValue("buttonGroup", cell.getValue());
        assertFalse(button.isPropertySet("buttonGroup"));
    }

    @Test
    public void treeObjectsNameTheirComponentAndKnowTheirAncestors()
    {
        // The tree nodes are linked only through setParent, apart from the component tree: panel
        // and button are both children of form, yet leaf is placed under middle.
        FormComponent panel = new FormComponent(editor, form, "jPanel1", JPanel.class);
        TreeParent root = new TreeParent(form), middle = new TreeParent(panel);
        TreeObject leaf = new TreeObject(button);
        middle.setParent(root);
        leaf.setParent(middle);
        // hasParent climbs more than one level, since leaf reaches root through middle, and it
        // never looks downward.
        assertTrue(leaf.hasParent(root));
        assertFalse(root.hasParent(middle));
        // The label is the component name, " - ", then the simple class name.
        assertEquals("jButton1 - JButton", leaf.toString());
        assertEquals("jButton1", leaf.getName());
        // Adapting to IPropertySource returns the FormComponent itself, and other types give null.
        assertSame(button, leaf.getAdapter(IPropertySource.class));
        assertNull(leaf.getAdapter(String.class));
        // A node with no component falls back to "No Name" and does not fail.
        assertEquals("No Name", new TreeObject((FormComponent) null).getDisplayName());
    }
}
