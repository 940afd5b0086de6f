/*
 * Paints a detail view of one ItemInformation straight onto the panel with Graphics, at fixed
 * pixel positions under a null layout. paintComponent draws a title bar, then picks a layout
 * method by the runtime type of info. Each layout method draws labels and values, places the
 * shared description JLabel, and draws tables of requirements and modifiers, or an item list for
 * containers. The table helpers record in bottom how far their rows ran past the panel's height,
 * and paintComponent turns that into a taller preferred size so an enclosing scroll pane can reach
 * them. setInfo swaps the entry and shrinks the preferred height back to 225, and the shop flag
 * makes the description box taller, which pushes everything below it down.
 */
package welrivia.gui.list.information;

import welrivia.gui.list.Item;
import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InformationPanel extends JPanel {

    /**
     * Entry being shown. While it is null, paintComponent draws only the title bar.
     */
    private ItemInformation info;
    private Font titleFont = new Font("Serif", Font.BOLD, 15);
    private Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
    private Font rowFont = new Font("SansSerif", Font.PLAIN, 12);
    /**
     * Also used as the fill of the title bar and of every table header, so changing it restyles
     * all three.
     */
    private Color border = MainClientPanel.bgBase;
    private Color hcolor = Color.decode("#29759E");
    private Color uniqueColor = Color.decode("#c46013");
    private Color labelColor = Color.decode("#334040");
    private Color pass = Color.decode("#15630B");
    private Color fail = Color.decode("#990F0F");
    private Color neutral = Color.decode("#1B6180");
    /**
     * When true, the description box grows from 52 to 113 pixels for plain items and containers,
     * and from 42 to 100 for weapons and armour. Tables start below the box, so they move down by
     * the same amount. Skill and spell layouts ignore the flag.
     */
    private boolean shop = false;
    /**
     * One label is reused for every entry. With the null layout it shows only where a layout
     * method puts it with setBounds, and its text is wrapped in html tags so long descriptions
     * wrap.
     */
    private JLabel lblDesc;
    
    /**
     * Alternating backgrounds for table rows. Each row counter starts at 2, so the first row gets
     * row1.
     */
    Color row1 = Color.decode("#0D1F36");
    Color row2 = Color.decode("#121921");
   
    public InformationPanel() {
        super();
        lblDesc = new JLabel();
        init();
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    private void init() {
        // Absolute positioning. The label's preferred size below does not place it; only the
        // setBounds calls in the layout methods do.
        setLayout(null);
        setBackground(MainClientPanel.bgPane);
        setBorder(BorderFactory.createLineBorder(border));

        lblDesc.setPreferredSize(new Dimension(100, 30));
        lblDesc.setBackground(MainClientPanel.bgBase);
        lblDesc.setOpaque(false);
        lblDesc.setBorder(BorderFactory.createLineBorder(border));
        lblDesc.setHorizontalAlignment(SwingConstants.LEFT);
        lblDesc.setVerticalTextPosition(SwingConstants.TOP);
        lblDesc.setVerticalAlignment(SwingConstants.TOP);
        add(lblDesc);
        lblDesc.setAutoscrolls(true);
        // These later calls override the background and opacity set above, so the label ends up
        // opaque on the pane background.
        lblDesc.setBackground(MainClientPanel.bgPane);
        lblDesc.setOpaque(true);
        lblDesc.setForeground(Color.gray);
        lblDesc.setFont(labelFont);
    }

    /**
     * paintComponent skips all detail drawing when info equals this value.
     */
    private ItemInformation lastSet = null;
    /**
     * Lowest y reached by a table plus a 10 pixel margin, recorded only when the rows pass the
     * panel's height. Zero means no growth is needed. It is cleared once it has been applied.
     */
    private int bottom = 0;

    @Override
    public void paintComponent(Graphics gfx) {
        // Fills the background first. Everything below is painted directly onto the Graphics, so
        // without this the previous entry's text would remain.
        super.paintComponent(gfx);

        Graphics2D g = (Graphics2D) gfx;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        paintTitle(g);

        if (info != null) {
            if (!info.equals(lastSet)) {
                g.setFont(titleFont);
                
                // Hidden first. Each layout branch sets the label's bounds for its own layout and
                // shows it again.
                lblDesc.setVisible(false);
                if (info instanceof ArmourInfo) {
                    displayArmourInfo((ArmourInfo) info, g);

                } else if (info instanceof WeaponInfo) {
                    displayWeaponInfo((WeaponInfo) info, g);

                } else if (info instanceof SkillInfo) {
                    displaySkillInfo((SkillInfo) info, g);

                }  else if (info instanceof SpellInfo) {
                    displaySpellInfo((SpellInfo) info, g);

                } else if (info instanceof ContainerInformation) {
                    displayContainerInformation((ContainerInformation) info, g);

                } else {
                    displayItemInfo(info, g);

                }

                // grow the panel so the scroll pane can reach content drawn below the visible area
                if(bottom > getHeight()) {
                    // Keeps the current width and raises only the height. For example, a panel 225
                    // high whose requirement rows end at y 300 gets bottom 310 and a preferred
                    // height of 310. revalidate lets the scroll pane pick up the new size, and
                    // resetting bottom stops a stale extent from being applied on a later paint.
                    setPreferredSize(new Dimension(getWidth(),bottom));
                    revalidate();
                    bottom = 0;
                }
            }
        }
    }

    /**
     * The description box starts at y 48, and the item list starts at 50 + descLen, just below the
     * box's bottom edge. For example, outside a shop the list header sits at 102.
     */
    private final void displayContainerInformation(ContainerInformation info, Graphics g) {
        g.setColor(labelColor);
        g.setFont(labelFont);
        g.drawString("Name", 10, 40);
        g.drawString("Capacity", 220, 40);

        g.setColor(Color.gray);
        g.drawString(info.getName(), 50, 40);
        g.drawString(info.getCurItems() + "/" + info.getMaxItems(), 273, 40);

        int descLen = 52;
        if(shop) {
            descLen = 113;
        }
        lblDesc.setText("<html>"+info.getDescription()+"</html>");
        lblDesc.setBounds(10, 48, 360, descLen);
        lblDesc.setVisible(true);

        int startY = 50 + descLen;
        int startX = 80;

        drawItemsInContainer(g, startX, startY, info.getItems());
    }

    /**
     * Draws a 220 wide header bar, then one 16 pixel stripe per item, stepping 17 pixels per row.
     * Items are numbered from 0. A quantity is appended in parentheses only when it is above 1,
     * and unique items use uniqueColor. For example, starting at 102 with 10 items, line ends at
     * 114 + 170 = 284. Unlike the other tables, this one sets bottom without comparing it with the
     * previous value. A null or empty list draws only the header.
     */
    private void drawItemsInContainer(Graphics g, int startX, int startY, List<Item> items) {
        g.setColor(border);
        int width = 220;
        g.fillRect(startX, startY, width, 15);
        g.setColor(Color.lightGray);
        g.setFont(labelFont);
        g.drawString("Items", startX + 92, startY + 12);

        int line = startY + 12;
        int itemPos = 0;
        if (items != null && !items.isEmpty()) {
            g.setFont(rowFont);
            int count = 2;
            for (Item item : items) {
                if (count % 2 == 0) {
                    g.setColor(row1);
                } else {
                    g.setColor(row2);
                }
                g.fillRect(startX, line + 4, width, 16);
                if (item.isUnique()) {
                    g.setColor(uniqueColor);
                } else {
                    g.setColor(Color.lightGray);
                }
                
                if(item.getQuantity()>1) {
                    g.drawString(itemPos+". "+item.getName()+" ("+item.getQuantity()+")", startX + 5, line + 17);
                }
                else {
                    g.drawString(itemPos+". "+item.getName(), startX + 5, line + 17);
                }
                line += 17;
                count++;
                itemPos++;
            }
            if(line>getHeight()) {
                bottom = line+10;
            }
        }

    }
    
    /**
     * Whole minutes, then the leftover seconds. For example, 125000 ms gives 2 minutes and 125 -
     * 120 = 5 seconds, printed as "02 min 05 sec". Minutes above 99 simply print more digits.
     */
    private String toMinutesAndSeconds(long millis) {
        return String.format("%02d min %02d sec",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * The bar is inset 4 pixels on each side, so its width is the panel width minus 8 and the line
     * border stays visible.
     */
    private final void paintTitle(Graphics g) {
        g.setColor(border);
        g.fillRect(4, 4, super.getWidth() - 8, 20);
        g.setColor(hcolor);
        g.setFont(titleFont);
        g.drawString("Information", 10, 19);
    }

    /**
     * Fixed layout. The description box is at 86 with height 130, and both tables start at y 230
     * whether or not shop is set. Times arrive in milliseconds and are shown in seconds with at
     * most one decimal. For example, 2500 becomes "2.5s" and 3000 becomes "3s", because the
     * pattern drops a trailing zero.
     */
    private final void displaySkillInfo(SkillInfo skill, Graphics g) {
        g.setColor(labelColor);
        g.setFont(labelFont);
        g.drawString("Name", 10, 40);
        g.drawString("Type", 180, 40);
        g.drawString("Type2", 260, 40);

        g.drawString("Recovery Time", 10, 58);
        g.drawString("Cooldown", 180, 58);
        g.drawString("Level", 10, 76);

        lblDesc.setBounds(10,86,358,130);

        g.setColor(Color.gray);
        g.drawString(skill.getName(), 50, 40);
        g.drawString("Skill", 218, 40);
        g.drawString(skill.getType(), 300, 40);
        g.drawString(new DecimalFormat("#.#").format(round(skill.getRecoveryTime() / 1000.0)) + "s", 105, 58);

        // Strictly above one minute switches to the minutes and seconds form. Exactly 60000 ms
        // still prints "60s".
        if (skill.getReuseTime() > 60000) {
            g.drawString(toMinutesAndSeconds(skill.getReuseTime()), 245, 58);
        } else {
            g.drawString(new DecimalFormat("#.#").format(round(skill.getReuseTime() / 1000.0)) + "s", 245, 58);
        }
        g.drawString(skill.getLevel() + "", 50, 76);

        lblDesc.setText("<html>"+skill.getDescription()+"</html>");
        lblDesc.setVisible(true);

        int startX = 10;
        int startY = 230;
        drawRequirements(g, startX, startY, skill.getRequirements());
        // The modifiers column sits 190 pixels to the right of the requirements column, at x 200.
        drawModifiers(g, startX + 190, startY, skill.getModifiers(), skill.getUniqueModifiers());
    }
    
    /**
     * Same grid as the skill layout, with mana and cast time on the second row and the cooldown
     * moved to the third.
     */
    private final void displaySpellInfo(SpellInfo spell, Graphics g) {
        g.setColor(labelColor);
        g.setFont(labelFont);
        g.drawString("Name", 10, 40);
        g.drawString("Type", 180, 40);
        g.drawString("Type2", 260, 40);

        g.drawString("Mana", 10, 58);
        g.drawString("Cast Time", 180, 58);
        g.drawString("Level", 10, 76);
        g.drawString("Cooldown", 180, 76);
        lblDesc.setBounds(10,86,358,130);
        lblDesc.setVisible(true);


        g.setColor(Color.gray);
        g.drawString(spell.getName(), 50, 40);
        g.drawString("Spell", 218, 40);
        g.drawString(spell.getType(), 300, 40);
        g.drawString(spell.getManaCost() + "", 50, 58);
        g.drawString(new DecimalFormat("#.#").format(round(spell.getCastTime() / 1000.0)) + "s", 245, 58);
        g.drawString(spell.getLevel() + "", 50, 76);

       
        if (spell.getReuse() > 60000) {
            g.drawString(toMinutesAndSeconds(spell.getReuse()), 245, 76);
        } else {
            g.drawString(new DecimalFormat("#.#").format(round(spell.getReuse() / 1000.0)) + "s", 245, 76);
        }
        
        lblDesc.setText("<html>"+spell.getDescription()+"</html>");

        int startX = 10;
        int startY = 230;
        drawRequirements(g, startX, startY, spell.getRequirements());
        drawModifiers(g, startX + 190, startY, spell.getModifiers(), spell.getUniqueModifiers());
    }

    /**
     * Draws a 175 wide table. Each row's name is drawn in pass or fail colour from the
     * requirement's precomputed flag, with the value at x + 130. A null or empty list leaves only
     * the header.
     */
    private final void drawRequirements(Graphics g, int startX, int startY, List<Requirement> requirements) {
        g.setColor(border);
        g.fillRect(startX, startY, 175, 15);
        g.setColor(Color.lightGray);
        g.setFont(labelFont);
        g.drawString("Requirements", startX + 46, startY + 12);

        int line = startY + 12;
        if (requirements != null && !requirements.isEmpty()) {
            g.setFont(rowFont);
            int count = 2;
            for (Requirement r : requirements) {
                if (count % 2 == 0) {
                    g.setColor(row1);
                } else {
                    g.setColor(row2);
                }
                g.fillRect(startX, line + 4, 175, 16);
                if (r.meetsRequirements()) {
                    g.setColor(pass);
                } else {
                    g.setColor(fail);
                }
                g.drawString(r.getName(), startX + 8, line + 17);
                
                // For a percentage, the text before the first '%' is trimmed, parsed and rounded
                // to two decimals. For example, "33.3333 %" is drawn as "33.33%". If that text is
                // not a number, parseDouble throws and the rest of this paint is abandoned.
                if(r.getReq().endsWith("%")) {
                    String s = "" + round(Double.parseDouble(r.getReq().substring(0, r.getReq().indexOf("%")).trim()))+"%";
                    g.drawString(s, startX + 130, line + 17);
                }
                else {
                    g.drawString(r.getReq(), startX + 130, line + 17);
                }
                line += 17;
                count++;
            }
            // bottom is only ever raised, so whichever of the two side by side tables reaches
            // lower decides the panel's new height.
            if(line>getHeight() && line>bottom) {
                bottom = line+10;
            }
            
        }
    }

    /**
     * Draws regular modifiers, then unique ones in uniqueColor, in one column. Both loops share
     * count and line, so the stripes keep alternating and unique rows continue directly under the
     * regular rows. Percentage values are rounded as in drawRequirements.
     */
    private void drawModifiers(Graphics g, int startX, int startY, List<Modifier> modifiers, List<Modifier> uniMods) {
        g.setColor(border);
        g.fillRect(startX, startY, 175, 15);
        g.setColor(Color.lightGray);
        g.setFont(labelFont);
        g.drawString("Modifiers", startX + 60, startY + 12);
        int line = startY + 12;
        int count = 2;
        if (modifiers != null && !modifiers.isEmpty()) {
            g.setFont(rowFont);
          
            for (Modifier m : modifiers) {
                if (count % 2 == 0) {
                    g.setColor(row1);
                } else {
                    g.setColor(row2);
                }
                g.fillRect(startX, line + 4, 175, 16);
                g.setColor(neutral);
                g.drawString(m.getName(), startX + 8, line + 17);
                if(m.getMod().endsWith("%")) {
                    String s = "" + round(Double.parseDouble(m.getMod().substring(0, m.getMod().indexOf("%")).trim()))+"%";
                    g.drawString(s, startX + 130, line + 17);
                }
                else {
                    g.drawString(m.getMod(), startX + 130, line + 17);
                }
               
                line += 17;
                count++;
            }
        }
        if (uniMods != null && !uniMods.isEmpty()) {
            g.setFont(rowFont);
            
            for (Modifier m : uniMods) {
                if (count % 2 == 0) {
                    g.setColor(row1);
                } else {
                    g.setColor(row2);
                }
                g.fillRect(startX, line + 4, 175, 16);
                g.setColor(uniqueColor);
                g.drawString(m.getName(), startX + 8, line + 17);               
                if(m.getMod().endsWith("%")) {
                    String s = "" + round(Double.parseDouble(m.getMod().substring(0, m.getMod().indexOf("%")).trim()))+"%";
                    g.drawString(s, startX + 130, line + 17);
                }
                else {
                    g.drawString(m.getMod(), startX + 130, line + 17);
                }
                line += 17;
                count++;
            }
        }
        
        // This threshold is 4 pixels earlier than the one in drawRequirements, and it also grows
        // the panel when the rows only reach the border area.
        if(line>=(getHeight()-4)&& line>bottom) {
            bottom = line+10;
        }
    }

    /**
     * The description box is at 61, so the tables start at 65 + descLen: 107 normally, 165 in a
     * shop. The tables are drawn before the name and value row, which is fine because they occupy
     * separate areas. Speed is in milliseconds and is shown as seconds.
     */
    private void displayWeaponInfo(WeaponInfo weapon, Graphics g) {
        if (weapon != null) {
            g.setColor(labelColor);
            g.setFont(labelFont);
            g.drawString("Name", 10, 40);
            g.drawString("Type", 195, 40);
            g.drawString("Slot", 285, 40);
            g.drawString("Sockets", 285, 58);
            g.drawString("Damage", 10, 58);
            g.drawString("Speed", 195, 58);
            int descLen = 42;
            if(shop) {
                descLen = 100;
            }
            lblDesc.setBounds(10, 61, 360, descLen);
            lblDesc.setVisible(true);

            int startY = 65 + descLen;
            drawRequirements(g, 10, startY, weapon.getRequirements());

            drawModifiers(g, 195, startY, weapon.getModifiers(), weapon.getUniqueModifiers());

            lblDesc.setText("<html>"+weapon.getDescription()+"</html>");

            g.setColor(Color.gray);
            g.drawString(weapon.getName(), 50, 40);
            g.drawString(weapon.getWeaponType(), 225, 40);
            g.drawString(weapon.getType(), 310, 40);

            g.drawString(weapon.getSocketCount() + "", 332, 58);
            g.drawString(weapon.getDmg() + "", 63, 58);
            g.drawString(new DecimalFormat("#.#").format(round(weapon.getSpeed() / 1000.0)) + "s", 235, 58);

        }
    }

    /**
     * Same grid and description sizing as the weapon layout, with the armour value in place of
     * damage.
     */
    private final void displayArmourInfo(ArmourInfo armour, Graphics g) {
        g.setColor(labelColor);
        g.setFont(labelFont);
        g.drawString("Name", 10, 40);
        g.drawString("Type", 195, 40);
        g.drawString("Slot", 285, 40);
        g.drawString("Sockets", 285, 58);
        g.drawString("Armour Count", 10, 58);
        g.drawString("Speed", 195, 58);
        
        int descLen = 42;
        if(shop) {
            descLen = 100;
        }
        lblDesc.setBounds(10, 61, 360, descLen);
        lblDesc.setVisible(true);
        int startY = 65+descLen;
        drawRequirements(g, 10, startY, armour.getRequirements());

        drawModifiers(g, 195, startY, armour.getModifiers(), armour.getUniqueModifiers());

        g.setColor(Color.gray);
        g.drawString(armour.getName(), 50, 40);
        g.drawString(armour.getArmourType(), 225, 40);
        
        g.drawString(armour.getType(), 310, 40);
        g.drawString(armour.getArmour() + "", 91, 58);
        g.drawString(armour.getSocketCount() + "", 332, 58);
        g.drawString(new DecimalFormat("#.#").format(round(armour.getSpeed() / 1000.0)) + "s", 235, 58);

        lblDesc.setText("<html>"+armour.getDescription()+"</html>");

    }

    // rounds to two decimal places
    private static double round(double value) {
        // The factor is 100. For example, 2.456 becomes 245.6, Math.round gives 246, and the
        // result is 2.46. Math.round rounds halves upward.
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        return (double) Math.round(value) / factor;
    }

    /**
     * The fallback layout for any other entry type: name and type on one row, the description box
     * at 47, and the tables at 52 + descLen.
     */
    private void displayItemInfo(ItemInformation item, Graphics g) {
        if (item != null) {
            g.setColor(labelColor);
            g.setFont(labelFont);
            g.drawString("Name", 10, 40);
            g.drawString("Type", 225, 40);
            
            int descLen = 52;
            if(shop) {
                descLen = 113;
            }
            lblDesc.setBounds(10, 47, 360, descLen);
            lblDesc.setVisible(true);
            int startY = 52 + descLen;
            
            g.setColor(Color.gray);
            g.drawString(item.getName(), 50, 40);
            
            g.drawString(item.getType(), 261, 40);
            lblDesc.setText("<html>"+item.getDescription()+"</html>");
            drawRequirements(g, 10, startY , item.getRequirements());
            drawModifiers(g, 195, startY , item.getModifiers(), item.getUniqueModifiers());
        }
    }

    public ItemInformation getInfo() {
        return info;
    }

    /**
     * Clears the old description at once so it cannot show with the new entry. When an earlier
     * paint grew the panel past 225, the preferred height is reset to 225, and a later paint grows
     * it again only if the new content needs it. No repaint is requested here.
     */
    public void setInfo(ItemInformation info) {
        this.info = info;
        lblDesc.setText("");
        if(getHeight()>225) {
            setPreferredSize(new Dimension(getWidth(),225));
            revalidate();
        }
        
    }
    private static final Logger LOG = Logger.getLogger(
            InformationPanel.class.getName());
}
