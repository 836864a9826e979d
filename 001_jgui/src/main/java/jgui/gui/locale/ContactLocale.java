package jgui.gui.locale;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Static holder to load locale informations from the preferences file.
 *
 * 
 */
public class ContactLocale
{
	/**
	 * Selected locale.
	 */
	private static Locale localeToSave;
	
	/**
	 * Filename where locale is saved.
	 */
	private static final String FILENAME = "contacts.properties";
	
	/**
	 * Resource bundle for internationalization.
	 */
	private static ResourceBundle bundle;
	
    /**
     * Writes the preferences to the file.
     */
    public static void save()
    {
    	Properties properties = new Properties();
        FileOutputStream fos = null;
        
    	try
        {
        	// With no locale set or loaded this throws NullPointerException before the file is
        	// opened; the catch logs it and the file stays untouched.
        	properties.put("language", localeToSave.toString());
            // The relative name resolves against the working directory, and each save replaces the
            // whole file.
            fos = new FileOutputStream(FILENAME);
            properties.store(fos, "prefered language");
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch ( IOException ex)
            {
            	ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the preferences from {@value #FILENAME}.
     * If no language is stored it goes and get default Locale.
     */
    public static void load()
    {
        Properties properties = new Properties();
        FileInputStream fis = null;

        try
        {
            // If the file is missing, localeToSave and bundle keep their previous values, which
            // are null on a first run.
            fis = new FileInputStream(FILENAME);
            properties.load(fis);
            
            String loc = properties.getProperty("language");
            if (loc != null)
            {
            	// A stored country follows the language after '_', as Locale.toString writes it.
            	int sep = loc.indexOf('_');
            	localeToSave = (sep < 0) ? new Locale(loc) : new Locale(loc.substring(0, sep), loc.substring(sep + 1));
            	// The default is changed for the whole JVM before the bundle is loaded, so
            	// getBundle's fallback lookup uses the same locale.
            	Locale.setDefault(localeToSave);
    	        // The bundle is assigned only when a language is stored.
    	        bundle = PropertyResourceBundle.getBundle("resources.displaypanel", localeToSave);
            }
            else
            {
            	// With no language key, the current JVM default is kept and no bundle is loaded.
            	localeToSave = Locale.getDefault();
            }
        }
        catch (FileNotFoundException ex)
        {
            // no preferences file yet, nothing to load
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (fis != null)
                {
                	fis.close();
                }
            }
            catch (IOException ex)
            {
            	ex.printStackTrace();
            }
        }
    }
	/**
	 * Gets the localeToSave.
	 * @return Returns a Locale
	 */
	public static Locale getLocaleToSave()
	{
	    return localeToSave;
	}
    /**
     * Sets the localeToSave.
     * @param localeToSave The localeToSave to set.
     */
    public static void setLocaleToSave(java.util.Locale localeToSave)
    {
        ContactLocale.localeToSave = localeToSave;
    }
	/**
	 * @return Returns the bundle.
	 */
	public static java.util.ResourceBundle getBundle()
	{
	    // Until load finds a stored language, the bundle of the current locale.
	    if (bundle == null)
	        bundle = PropertyResourceBundle.getBundle("resources.displaypanel");
	    return bundle;
	}
}
