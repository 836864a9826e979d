package jgui.emailer.util;

import java.io.Serializable;

/**
 * A holder for the items of an email message: sender, recipient, etc.
 */

public class Mail implements Serializable {

    /**
     * Fields are public and start with sample values. The message text starts empty.
     */
    public String from = "Calvin";
    public String to = "Hobbes";
    public String subject = "Get lost!";
    public String text = "";

    /**
     * The summary leaves out the message text.
     */
    public String toString() {
        return new StringBuffer("From ").append(from).append(" to ").append(to).append(
        ", subject: ").append(subject).toString();
    }

}
