/*
 * Holds one message's sender, recipient, subject and body as public serializable fields with
 * sample defaults; toString shows all but the body.
 */
package jgui.emailer.util;

import java.io.Serializable;

public class Mail implements Serializable
{
  public String toString()
  {
    return new StringBuffer("From ").append(from).append(
        " to ").append(to).append(
        ", subject: ").append(subject).toString();
  }

  public String from="Calvin";
  public String to="Hobbes";
  public String subject="Get lost!";
  public String text = "";
}
