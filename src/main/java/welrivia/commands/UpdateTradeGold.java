package welrivia.commands;

import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

/**
 * Command sent by the server to update the amount of gold being offered to the
 * user during a trade session.
 * 
 */
public class UpdateTradeGold implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeGold(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		// The payload is "who amount" split on single spaces, e.g. "2 500". A missing or
		// non-numeric part throws.
		String[] det = data.split(" ");
		int who = Integer.parseInt(det[0].trim());
		int amount = Integer.parseInt(det[1].trim());
		tradeWindow.updateTradeGold(who, amount);
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeGold.class.getName());
}
