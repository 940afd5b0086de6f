/*
 * Applies a new gold amount to the shop window, the character stats and, while it is visible, the
 * trade window's inventory gold.
 */
package welrivia.commands;

import welrivia.gui.gameclient.CharacterInfoPanel;
import welrivia.gui.shop.ShopWindow;
import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class UpdateGold implements Command {

	private final CharacterInfoPanel infoPanel;
	private final ShopWindow shopWindow;
	private final TradeWindow tradeWindow;

	public UpdateGold(CharacterInfoPanel infoPanel, ShopWindow shopWindow, TradeWindow tradeWindow) {
		this.infoPanel = infoPanel;
		this.shopWindow = shopWindow;
		this.tradeWindow = tradeWindow;
	}

	@Override
	public void execute(String data) {
		try {
			// Parsing happens before anything is queued, so non-numeric text reaches the catch
			// block and changes nothing.
			int gold = Integer.parseInt(data);
			SwingUtilities.invokeLater(() -> {
				shopWindow.setGold(gold);
				infoPanel.getCharacterStats().setGold(gold);
				infoPanel.repaint();
				// The trade window's visibility is checked inside the event-thread task, at the
				// time the update runs.
				if(tradeWindow.isVisible()){
					tradeWindow.updateInventoryGold(gold);
				}
			});
		} catch (Exception e) {
			// malformed gold values are ignored
		}
	}

	@Override
	public void tick() {}

	/* UTILITY */
	private static final Logger LOG = Logger.getLogger(UpdateGold.class.getName());
	
}
