package welrivia.commands;

import welrivia.gui.trade.TradeWindow;

import java.util.logging.Logger;

/**
 * Updates the trade window and sets it to visible when first trade-related command is received.
 * 
 */
public class UpdateTradeInit implements Command {

	private final TradeWindow tradeWindow;
	
	public UpdateTradeInit(TradeWindow tradeWindow) {
		this.tradeWindow = tradeWindow;
	}
	
	@Override
	public void execute(String data) {
		// The window gets the raw payload before it is shown, and both calls run on the calling
		// thread.
		tradeWindow.initTrade(data);
		tradeWindow.setVisible(true);
	}

	@Override
	public void tick() {
		
	}
	
	private static final Logger LOG = Logger.getLogger(UpdateTradeInit.class.getName());
}
