/*
 * Paints one buff as a coloured square, red for debuffs and green otherwise, with its icon inside
 * and a small caption underneath. The caption shows either the short name or the seconds left. The
 * buff comes from setBuff, and painting draws nothing while it is null. Each time the mouse
 * enters, the HTML tooltip is rebuilt from the buff's current name, description and duration.
 * createToolTip styles that tooltip in the client's colours.
 */
package welrivia.gui.gameclient;

import welrivia.gui.Images;
import welrivia.gui.maingame.MainClientPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

public class BuffIcon extends JPanel {

	private Buff buff;
	/**
	 * Side length of the drawn square and icon. The caption label stays at a fixed position and
	 * width whatever this is set to.
	 */
	private int picSize = 38;
	
	private JLabel lblDisplayName;
	
	private String toolTipText = "";
	private boolean showDuration = false;
	
	public void setPicSize(int size) {
		this.picSize = size;
	}

	public BuffIcon() {
		super.setLayout(null);
		super.setOpaque(false);
		super.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				// A duration of -1 marks a static buff, so the time-left line is left out of its
				// tooltip.
				if (buff.getDuration() == -1) {
					toolTipText = "<html><center><b><u><font color = 'ffffff'>"
							+ buff.getName()
							+ "</font></b></u></center><p><font color = 'ffffff'>"
							+ buff.getDescription() + "</html>";
				} else {
					// Splits the milliseconds into whole minutes and leftover seconds, so 125000
					// ms reads "2 min, 5 sec".
					String duration = String.format(
							"%d min, %d sec",
							TimeUnit.MILLISECONDS.toMinutes(buff.getDuration()),
							TimeUnit.MILLISECONDS.toSeconds(buff.getDuration())
									- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
											.toMinutes(buff.getDuration())));
					toolTipText = "<html><center><b><u><font color = 'ffffff'>"
							+ buff.getName()
							+ "</font></b></u></center><p><font color = 'ffffff'>"
							+ buff.getDescription()
							+ "</font><p>Time left: "
							+ duration + "</html>";
				}

				// Rebuilt on every entry so the tooltip reflects the duration at that moment
				// rather than when the buff was set.
				setToolTip(toolTipText);
			}
		});
		this.lblDisplayName = new JLabel();
		this.lblDisplayName.setOpaque(false);
		this.lblDisplayName.setForeground(Color.GRAY);
		this.lblDisplayName.setHorizontalAlignment(SwingConstants.CENTER);
		this.lblDisplayName.setBounds(1, 40, 38, 10);
		super.add(this.lblDisplayName);
		this.init();
	}
	
	private void setToolTip(String toolTip) {
		super.setToolTipText(toolTip);
	}
	
	@Override
	public JToolTip createToolTip() {
		JToolTip tt = new JToolTip();
		tt.setBackground(MainClientPanel.bgColor);
		tt.setForeground(Color.ORANGE);
		tt.setBorder(BorderFactory.createEtchedBorder(Color.white,
				MainClientPanel.bgBase));
		return tt;
	}
	
	private void init() {
		
	}

	public Buff getBuff() {
		return buff;
	}

	public void setBuff(Buff buff) {
		this.buff = buff;
	}
	
	public void setShowDuration(boolean b) {
		this.showDuration = b;
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (buff != null) {
			if (buff.isDebuff()) {
				g.setColor(Color.RED);
			} else {
				g.setColor(Color.GREEN);
			}

			// drawRect covers picSize plus one pixel, and the icon is drawn one pixel inside that
			// outline.
			g.drawRect(0, 0, this.picSize, this.picSize);
			g.drawImage(Images.getInstance().getImage(buff.getPicId()), 1, 1,
					this.picSize - 1, this.picSize - 1, this);
			
			if (this.showDuration) {
				lblDisplayName.setForeground(Color.RED);
				// Whole seconds by integer division, so 4999 ms shows "4s".
				lblDisplayName.setText((buff.getDuration()/1000) + "s");
			} else {
				lblDisplayName.setForeground(Color.gray);
				lblDisplayName.setText(buff.getShortName());
			}

			
		}

	}
	
	private static final Logger LOG = Logger.getLogger(BuffIcon.class.getName());
}
