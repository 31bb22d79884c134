package melneTo.gui.game;

import melneTo.customer.Customer;

import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Cette classe affiche les villes clientes dans une liste à l'écran
 */
public class CustomersListPanel extends JPanel {

	private GameListener gameListener;

	protected GuiGame guiGame = null;
	Vector<Customer> customers;
	Vector<CustomerPanel> panels = new Vector<CustomerPanel>();

	/**
	 * 
	 * @param gameListener
	 *            Reference object where reference important function to the game
	 *            logic is accessible.
	 * @param guiGame
	 *            Reference object where reference important function to the game
	 *            GUI is accessible
	 */
	public CustomersListPanel(GameListener gameListener, GuiGame guiGame) {
		this.gameListener = gameListener;
		this.guiGame = guiGame;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// This local list shadows the customers field and is read only here.
		Vector<Customer> customers = gameListener.getAllCustomers();

		// get all cities
		for (int i = 0; i < customers.size(); i++) {
			Customer cust = customers.elementAt(i);
			// Null entries and customers that are not cities get no panel.
			if (cust != null && cust.isCity()) {
				CityPanel panel = new CityPanel(gameListener, guiGame,
						cust.getCity());
				// Giving the city its panel lets later updates reach the CityPanel setters.
				cust.getCity().setPanel(panel);
				add(panel);
			}/* end if */
		}/* end for */

	}/* end CustomersListPanel */

}/* end CustomersListPanel */
