/*
 * Stacks one PowerStationPanel for each station returned by the game listener's getAllStations,
 * top to bottom in list order, using a vertical BoxLayout; the list is read once, in the
 * constructor.
 */
package melneTo.gui.game;

import melneTo.powerStation.PowerStation;

import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Contain the power stations built
 */
@SuppressWarnings("serial")
public class PowerStationsListPanel extends JPanel
{
	private GameListener		gameListener;
	
	Vector<PowerStation> 		powerStations;
	/**
	 * Holds every created panel in the same order as it was added.
	 */
	Vector<PowerStationPanel>	panels = new Vector<PowerStationPanel>();
	
	/**
	 * Constructor
	 * @param gameListener
	 */
	public PowerStationsListPanel(GameListener gameListener)
	{
		this.gameListener = gameListener;
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		List<PowerStation> powerStations = gameListener.getAllStations();
		
		for(PowerStation powerStation : powerStations)
		{
			PowerStationPanel panel = new PowerStationPanel(gameListener, powerStation);
			panels.add(panel);
			add(panel);
		}
	}
}
