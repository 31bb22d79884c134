package melneTo.gui.game;

import melneTo.powerStation.PowerStationGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Cette classe construit et gère la liste d'unité de production de la map.
 * 
 */
public class BuildListPanel extends JPanel {

	/**
	 * Holds every group panel in the order returned by getAllGroupsAvailable, so
	 * unselectGenerationExempt can reach each one.
	 */
	List<PowerStationGroupPanel> panels = new LinkedList<PowerStationGroupPanel>();

	public BuildListPanel(GameListener gameListener, GuiGame  guiGame) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		List<PowerStationGroup> powerStations = gameListener.getAllGroupsAvailable();

		Iterator<PowerStationGroup> it = powerStations.iterator();
		while (it.hasNext()) {
			PowerStationGroup psg = it.next();
			PowerStationGroupPanel panel = new PowerStationGroupPanel(gameListener, guiGame, psg);
			panels.add(panel);
			add(panel);
		}
	}/* end BuildListPanel */

	/**
	 * Désélectionne les unités de production de tous les panels,
	 * sauf celui qui est exempté.
	 * @param exempted Panel de l'unité de production devant être excempté.
	 */
	public void unselectGenerationExempt(PowerStationGroupPanel exempted) {
		Iterator<PowerStationGroupPanel> it = panels.iterator();
		while (it.hasNext()) {
			PowerStationGroupPanel panel = it.next();
			// Matches by reference, not equals. A null exempted panel means every panel is
			// unselected.
			if (panel != exempted) {
				panel.unselectAll();
			}/* end if */
		}/* end while */
	}/* end unselectGenerationExempt */
	

}/* end BuildListPanel */
