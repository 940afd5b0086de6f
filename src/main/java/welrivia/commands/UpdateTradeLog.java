package welrivia.commands;

import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

/**
 * Command sent by the server to update the trade log that keeps track of user's actions
 * going back and forth between both participants of the trade.
 * 
 */
public class UpdateTradeLog implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeLog(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		// Each entry is trimmed and ended with "\n\r", so every message starts a new line in the
		// log.
		tradeWindow.appendToLog(data.trim() + "\n\r");
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeLog.class.getName());
}
