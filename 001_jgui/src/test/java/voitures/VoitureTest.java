/*
 * Checks the text a car gives for itself and its engine, and that the same text comes back after
 * writing the car to a byte array and reading it again.
 */
package voitures;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class VoitureTest
{
    @Test
    public void aCarPrintsItselfAndItsEngineAndSurvivesSerialization() throws Exception
    {
        Voiture v = new Voiture(120, 1600);
        assertEquals("Voiture (120, [Moteur (  cylindree:1600)])", v.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(v);
        out.close();
        // Reading from the same bytes requires the car and its engine to be serializable;
        // comparing the text checks that both values survive.
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(v.toString(), back.toString());
    }
}
