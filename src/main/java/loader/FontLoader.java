package loader;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public class FontLoader {
    private static final Logger LOG = Logger.getLogger(FontLoader.class.getName());
    public static Font getFont2(String name) throws FontFormatException, IOException {
        // Get font
        String fName = "font/" + name;
        // Resource names given to a ClassLoader are resolved from the classpath root, with no
        // package prefix and no leading slash.
        try (InputStream stream = ClassLoader.getSystemClassLoader().getResourceAsStream(fName)) {
            // Load font
            return Font.createFont(Font.TRUETYPE_FONT, stream);
        }
    }

    public static Font getFont(String name) throws FontFormatException, IOException {        
        // A relative name on Class.getResourceAsStream resolves against this class's package, so
        // this looks up loader/font/<name>.ttf, for example loader/font/FreeMono.ttf.
        try (InputStream stream = FontLoader.class.getResourceAsStream("font/" + name + ".ttf")) {
            Font font = Font.createFont(Font.TRUETYPE_FONT, stream);
            // Font.createFont yields a 1-point font, so it is scaled to 12 points before use.
            return font.deriveFont(12.0f);
        }
     }
}
