package jgui.emailer.util;

import java.io.Serializable;

/**
 * A contact of the address book: first name, last name and e-mail address.
 */

public class Contact implements Serializable {

    private String firstname = "";
    private String lastname = "";
    private String emailAddress = "";

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * The name, as the contacts list shows it.
     */
    public String toString() {
        return new StringBuffer(firstname).append(' ').append(lastname).toString();
    }

}
