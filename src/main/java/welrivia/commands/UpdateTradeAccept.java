package welrivia.commands;

import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

/**
 * Command sent by the server to update the trade window to reflect when a trade has been
 * accepted.
 * 
 */
public class UpdateTradeAccept implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeAccept(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		// Only "1", "2" or "3" after trimming reaches the window. Any other value is ignored.
		switch (data.trim()) {
			case "1":
				tradeWindow.tradeAccept(1);
				break;
			case "2":
				tradeWindow.tradeAccept(2);
				break;
			case "3":
				tradeWindow.tradeAccept(3);
				break;
		}
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeAccept.class.getName());
}
