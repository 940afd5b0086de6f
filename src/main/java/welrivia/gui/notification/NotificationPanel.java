/*
 * Shows up to two invitation rows, one for a party and one for a trade, each a label carrying its
 * own Accept and Decline buttons. Callers show or hide a row with addNotification and
 * removeNotification, using type code 1 for party and any other value for trade. Pressing a button
 * fires a "notification" property change whose new value names the choice, such as "trade_accept",
 * and then removes that row. Code that owns the panel hears the choices through a property change
 * listener.
 */
package welrivia.gui.notification;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NotificationPanel extends JPanel implements ActionListener
{
    private JButton tradeAccept;
    private JButton tradeDecline;

    private JButton partyAccept;
    private JButton partyDecline;

    private JLabel lblTrade;
    private JLabel lblParty;

    public NotificationPanel()
    {
        init();
    }

    private static final Font font = new Font("SansSerif", Font.BOLD, 12);
    private void init()
    {
        // The 2000-pixel horizontal gap leaves no room for two rows side by side, so each added
        // invitation wraps onto its own line and the rows stack vertically.
        setLayout(new FlowLayout(FlowLayout.CENTER, 2000,1));

        lblTrade = new JLabel("Trade Invitation");
        // The label gets a layout so it can hold the buttons as children. TRAILING places the
        // buttons at its far edge, away from the label's own text.
        lblTrade.setLayout(new FlowLayout(FlowLayout.TRAILING,2,2));
        lblTrade.setFont(font);
        lblTrade.setForeground(Color.lightGray);
        tradeAccept = new JButton("Accept");
        tradeAccept.setFont(font);
        tradeDecline = new JButton("Decline");
        tradeAccept.setUI(new CLButton2());
        tradeAccept.setPreferredSize(new Dimension(55,24));
        tradeDecline.setUI(new CLButton2());
        tradeDecline.setPreferredSize(new Dimension(55,24));
        tradeDecline.setFont(font);
        lblTrade.add(tradeAccept);
        lblTrade.add(tradeDecline);
        // A JLabel does not paint its background unless it is opaque, so without this the bgBase
        // colour set below would not show.
        lblTrade.setOpaque(true);
        lblTrade.setPreferredSize(new Dimension(225, 30));
        lblTrade.setBorder(BorderFactory.createLineBorder(Color.decode("#1c3649")));
        lblTrade.setBackground(MainClientPanel.bgBase);

        lblParty = new JLabel("Party Invitation");
        lblParty.setLayout(new FlowLayout(FlowLayout.TRAILING,2,2));
        lblParty.setFont(font);
        lblParty.setForeground(Color.lightGray);
        partyAccept = new JButton("Accept");
        partyAccept.setFont(font);
        partyDecline = new JButton("Decline");
        partyAccept.setUI(new CLButton2());
        partyAccept.setPreferredSize(new Dimension(55,24));
        partyDecline.setUI(new CLButton2());
        partyDecline.setPreferredSize(new Dimension(55,24));
        partyDecline.setFont(font);
        lblParty.add(partyAccept);
        lblParty.add(partyDecline);
        lblParty.setOpaque(true);
        lblParty.setPreferredSize(new Dimension(225, 30));
        lblParty.setBorder(BorderFactory.createLineBorder(Color.decode("#1c3649")));
        lblParty.setBackground(MainClientPanel.bgBase);

        // All four buttons share one listener, and actionPerformed tells them apart by the event
        // source.
        partyAccept.addActionListener(this);
        partyDecline.addActionListener(this);
        tradeAccept.addActionListener(this);
        tradeDecline.addActionListener(this);

        // The panel is transparent, so only the invitation rows are painted over whatever lies
        // behind it.
        setOpaque(false);
    }

    /**
     * Calling this again for a row that is already shown does not duplicate it, because
     * Container.add first detaches a component from its current parent.
     */
    public void addNotification(int type)
    {
        if(type == 1)
        {
            lblParty.setVisible(true);
            add(lblParty);
        }
        else
        {
            lblTrade.setVisible(true);
            add(lblTrade);
        }
        revalidate();
    }

    /**
     * Removing a row that is not currently shown has no effect, since Container.remove ignores
     * components that are not children.
     */
    public void removeNotification(int type)
    {
        if(type == 1)
        {
            lblParty.setVisible(false);
            remove(lblParty);
        }
        else
        {
            lblTrade.setVisible(false);
            remove(lblTrade);
        }
        revalidate();
    }

    private void clicked(String s)
    {
        // Because the old value is null, the event fires on every click, even when the same choice
        // is made twice in a row.
        super.firePropertyChange("notification", null, s);
    }

    public int getNotificationCount()
    {
        return 1;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The choice is announced before its row is removed. For example, tradeDecline fires
        // "trade_decline" and then calls removeNotification(2), which hides the trade row.
        if(e.getSource().equals(tradeAccept))
        {
            clicked("trade_accept");
            removeNotification(2);
        }
        else if(e.getSource().equals(tradeDecline))
        {
            clicked("trade_decline");
            removeNotification(2);
        }
        else if(e.getSource().equals(partyAccept))
        {
            clicked("party_accept");
            removeNotification(1);
        }
        else  if (e.getSource().equals(partyDecline))
        {
            clicked("party_decline");
            removeNotification(1);
        }
    }
}
