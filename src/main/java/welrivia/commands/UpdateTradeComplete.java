/*
 * Closes the trade window whenever the server reports a trade as finished, ignoring the message
 * body. close is called on the calling thread, not queued on the Swing event thread.
 */
package welrivia.commands;

import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

/**
 * Command sent by the server to finalize a trade.
 * 
 */
public class UpdateTradeComplete implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeComplete(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		tradeWindow.close();
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeComplete.class.getName());
}
