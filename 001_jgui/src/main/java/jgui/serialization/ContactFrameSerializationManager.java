package jgui.serialization;

import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jgui.gui.ContactsFrame;

/**
 * Keeps the contacts window between runs: its place and size are serialized when it closes, and
 * put back on the next frame it creates.
 */
public class ContactFrameSerializationManager extends WindowAdapter
{
    /**
     * The relative name resolves against the directory the program runs in.
     */
    private static final File FILE = new File("contactsframe.ser");

    private ContactsFrame frame;

    public ContactFrameSerializationManager(ContactsFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Writes the frame's bounds. A failure is only printed.
     */
    public void windowClosing(WindowEvent event)
    {
        try
        {
            ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(FILE));
            output.writeObject(frame.getBounds());
            output.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the frame, with the bounds it had when it last closed if they were saved.
     */
    public static ContactsFrame createContactsFrame()
    {
        ContactsFrame frame = new ContactsFrame();
        if (FILE.exists())
        {
            try
            {
                ObjectInputStream input = new ObjectInputStream(new FileInputStream(FILE));
                frame.setBounds((Rectangle) input.readObject());
                input.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return frame;
    }
}
