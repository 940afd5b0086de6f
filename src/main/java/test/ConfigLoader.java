/*
 * Reads and writes hotkey configurations as plain text files named <name>.config under a configs
 * folder relative to the working directory. save and saveHotkeys write a "Set n" header for each
 * HotKeySet, followed by nine lines of the form F1=display;cmd. saveHotkeys also adds a "mouse"
 * header and five M lines. loadHotkeys scans a file for those headers and passes the reader to
 * loadSet or loadMouseSet, which consume the lines that follow. It packs the results into a
 * HotKeyConfig. readVersionInfo separately fetches and parses an XML document from a fixed URL.
 */
package test;

import welrivia.gui.maingame.components.HotKeyInfo;
import welrivia.gui.maingame.components.HotKeySet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ConfigLoader {
    private static final Logger LOG = Logger.getLogger(ConfigLoader.class.getName());
    
    /**
     * Uses a relative path, so the folder is created under whatever the working directory is.
     */
    public static void checkForFolder() {
        String folder = "configs/";
        File configs = new File(folder);
        if(!configs.exists()) {
            configs.mkdir();
        }
    }
    /**
     * Writes one block per set in list order, numbered from 0, using the platform default charset;
     * the mouse entries in config are not written here.
     */
    public static void save(String name, HotKeyConfig config) {
        String path = "configs/"+name+".config";
        PrintWriter writer = null;
        File file = new File("configs/");
        if(!file.exists()) {
            file.mkdir();
        }
        try {
            writer = new PrintWriter(path);
            int set = 0;
            for(HotKeySet hk : config.getHotkeys()) {
                writer.println("Set " + set);
                // Keys are looked up as lowercase f1 through f9, while the lines are written with
                // uppercase F.
                for(int i = 1; i < 10; i++) {
                    HotKeyInfo info = hk.getKey("f"+i);
                    // A missing key still produces a line such as "F3=;", so every block is nine
                    // lines long, matching the nine reads done by loadSet.
                    if(info == null) {
                        info = new HotKeyInfo("","");
                    }

                    writer.println("F" + i + "=" + info.getDisplayName() + ";" + info.getCmd());
                }
                set++;
            }
            writer.close();
        } catch (FileNotFoundException ex) {
            // If the file cannot be opened, this logs at SEVERE and the method returns without
            // writing anything.
            Logger.getLogger(ConfigLoader.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if(writer != null) {
                writer.flush();
                writer.close();
            }
        }
    }
    
    /**
     * The configs folder must already exist and mouse must hold five non-null entries. If the file
     * cannot be opened, the error is logged and nothing is written.
     */
    public static void saveHotkeys(String name, HotKeyInfo[] mouse, HotKeySet... hotkeys) {
        String foldername = "configs/";
        PrintWriter writer = null;
        try {
            // Encodes the file as UTF-8.
            writer = new PrintWriter(foldername+name+".config", "UTF-8");
            int set = 0;
            // Blocks are numbered by array position; loadHotkeys only recognises Set 0 to Set 2,
            // and it skips the header and lines of any later block.
            for(HotKeySet hk : hotkeys) {
                writer.println("Set " + set);
                for(int i = 1; i < 10; i++) {
                    HotKeyInfo info = hk.getKey("f"+i);
                    if(info == null) {
                        info = new HotKeyInfo("","");
                    }

                    writer.println("F" + i + "=" + info.getDisplayName() + ";" + info.getCmd());
                }
                set++;
            }
            // loadMouseSet reads the five lines after this header in this order, filling mouse
            // slots 0 to 4.
            writer.println("mouse");
            writer.println("M1" + "=" + mouse[0].getDisplayName() + ";" + mouse[0].getCmd());
            writer.println("M2" + "=" + mouse[1].getDisplayName() + ";" + mouse[1].getCmd());
            writer.println("M3" + "=" + mouse[2].getDisplayName() + ";" + mouse[2].getCmd());
            writer.println("M4" + "=" + mouse[3].getDisplayName() + ";" + mouse[3].getCmd());
            writer.println("M5" + "=" + mouse[4].getDisplayName() + ";" + mouse[4].getCmd());
            writer.flush();
            writer.close();
        } catch(FileNotFoundException | UnsupportedEncodingException e) {
            Logger.getLogger(ConfigLoader.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            if(writer != null) {
                writer.close();
            }
        }
    }
    
    /**
     * Reads up to nine lines after a set header and stops early at end of file. For "F1=eat
     * 500;eat" it splits into "F1" and "eat 500;eat", then into desc "eat 500" and cmd "eat". The
     * key is stored exactly as written, for example "F1".
     */
    private static HotKeySet loadSet(BufferedReader br) throws IOException {
        HotKeySet hotkeys = new HotKeySet();
        for(int i = 1; i < 10; i++) {
            String line = br.readLine();
            if(line == null) {
                break;
            }

            if(line.contains("=")) {
                // F1=eat 500 apples fast #2;eat 500
                String[] split = line.split("=");
                // A line without exactly one '=' adds no key. For example, "F3=" splits to ["F3"]
                // with length 1 and is dropped.
                if(split.length == 2) {
                    String key = split[0];
                    String[] info = split[1].split(";");
                    String desc = "";
                    String cmd = "";
                    // "F3=;" splits on ';' to an empty array because trailing empty strings are
                    // removed, so desc and cmd stay empty. "a;" gives length 1, so its description
                    // is also lost.
                    if(info.length == 2) {
                        desc = info[0];
                        cmd = info[1];
                    }
                    hotkeys.addKey(key, new HotKeyInfo(desc, cmd));
                }
            }
        }
        return hotkeys;
    }
    
    /**
     * Slot i stays null when its line lacks exactly one '=' or the file ends early, so callers can
     * receive null entries.
     */
    private static HotKeyInfo[] loadMouseSet(BufferedReader br) throws IOException {
        HotKeyInfo[] mouse = new HotKeyInfo[5];
        for(int i = 0; i < 5; i++) {
            String line = br.readLine();
            if(line == null) {
                break;
            }
            // M1=eat 500 apples fast #2;eat 500
            String[] split = line.split("=");
            if(split.length == 2) {
                String key = split[0];
                String[] info = split[1].split(";");
                String desc = "";
                String cmd = "";
                if(info.length == 2) {
                    desc = info[0];
                    cmd = info[1];
                }
                mouse[i] = new HotKeyInfo(desc, cmd);
            }
        }
        return mouse;
    }
    
    /**
     * Returns three empty sets and a null mouse array when the file does not exist. When the file
     * exists, missing headers leave null slots, and mouse stays null without a "mouse" block.
     */
    public static HotKeyConfig loadHotkeys(String name) {
        HotKeyInfo[] mouse = null;
        String filename = name+".config";
        ArrayList<HotKeySet> sets = new ArrayList<>(3);
        String foldername = "configs/";
        File folder = new File(foldername);
        if(!folder.exists()) {
            folder.mkdir();
        }
        File file = new File(foldername+filename);
        if(file.exists()) {
            HotKeySet set1 = null;
            HotKeySet set2 = null;
            HotKeySet set3 = null;
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                String line = br.readLine();
                while (line != null) {
                    // Header matching ignores case and surrounding whitespace, so "  SET 1 "
                    // selects the second slot. Any unrecognised line is skipped.
                    switch(line.toLowerCase().trim()) {
                        case "set 0":
                            set1 = loadSet(br);
                            break;
                        case "set 1":
                            set2 = loadSet(br);
                            break;
                        case "set 2":
                            set3 = loadSet(br);
                            break;
                        case "mouse":
                            mouse = loadMouseSet(br);
                            break;
                    }
                    // Each loader has already consumed its block, so this reads the line after the
                    // block.
                    line = br.readLine();
                }
                // Slots are always filled in order 0, 1, 2, whatever the file order. A repeated
                // header overwrites the earlier set, and an IOException before this point leaves
                // the list empty.
                sets.add(set1); sets.add(set2); sets.add(set3);
                br.close();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                if(br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            sets.add(new HotKeySet());
            sets.add(new HotKeySet());
            sets.add(new HotKeySet());
        }
        return new HotKeyConfig(sets, mouse);
    }
    
    /**
     * Keeps the list and array it is given without copying them, and the getters return those same
     * references.
     */
    public static class HotKeyConfig {
        private ArrayList<HotKeySet> hotkeys;
        private HotKeyInfo[] mouse;
        
        public HotKeyConfig(ArrayList<HotKeySet> hotkeys, HotKeyInfo[] mouse) {
            this.hotkeys = hotkeys;
            this.mouse = mouse;
        }
        
        public ArrayList<HotKeySet> getHotkeys() {
            return this.hotkeys;
        }
        
        public HotKeyInfo[] getMouse() {
            return this.mouse;
        }
    }
    
    /**
     * Opens a network stream to a fixed HTTP address, so it blocks on the connection and throws
     * IOException if the fetch fails.
     */
    public void readVersionInfo() throws IOException, SAXException, ParserConfigurationException {
        String url = "http://client-host.example/version.xml";
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Reject DOCTYPE declarations so remote XML cannot pull in external entities
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = factory.newDocumentBuilder();

        Document document = builder.parse(new URL(url).openStream());
        document.getDocumentElement().normalize();
        Element root = document.getDocumentElement();
        // getAttribute returns an empty string for a missing attribute, and Integer.parseInt then
        // throws NumberFormatException.
        int images = Integer.parseInt(root.getAttribute("images"));
        String id = root.getAttribute("id");
    }
}
