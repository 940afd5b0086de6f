/*
 * Loads numbered game graphics once into a lazily created singleton and serves them by id. The
 * holder class builds the instance on the first getInstance call. It reads gfx/0.png, gfx/1.png
 * and so on from the working directory until a file is missing or unreadable, or until 900 are
 * loaded. Each image is scaled to 64 by 64 pixels, and its list position is its id.
 */
package welrivia.gui;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Images {
    private ArrayList<ImageIcon> images = new ArrayList<>();
    
    private Images() {
        loadImages();
    } 
    private void loadImages() {
        int i = 0;
        // Loading stops at the first gap. If gfx/0.png to gfx/41.png exist but gfx/42.png does
        // not, 42 images load and ids 0 to 41 are valid, even if later files exist.
        for (i=0;i<900;i++) {
            ImageIcon image = createImageIcon("gfx/" + i + ".png");
            if (image == null) {
                break;
            }
            images.add(image);
        }
    }
    private static ImageIcon createImageIcon(String path) {
        try {
            BufferedImage image = ImageIO.read(new File(path));
            // A file that no image reader recognises reads as null and ends the loading too.
            if (image == null) {
                return null;
            }
            return new ImageIcon(image.getScaledInstance(64, 64, 0));
        } catch (IOException ex) {
            return null;
        }
    }
    public static Images getInstance() {
        return ImagesHolder.INSTANCE;
    }
    public Image getImage(int id) {
        // Ids at or past the loaded count return null.
        if (id < images.size()) {
            return images.get(id).getImage();    
        }
        return null;
    }
    private static class ImagesHolder {
        private static final Images INSTANCE = new Images();
    }
    private static final Logger LOG = Logger.getLogger(Images.class.getName());
}
