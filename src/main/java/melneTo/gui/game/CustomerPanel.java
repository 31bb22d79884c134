package melneTo.gui.game;

import melneTo.customer.Customer;

import javax.swing.JPanel;

/**
 * Abstract class for each customer panel
 * 
 */
public abstract class CustomerPanel extends JPanel {

	/**
	 * gameListener and guiGame are protected so subclass initComponents can use them.
	 */
	protected GameListener gameListener;

	protected GuiGame guiGame = null;
	private Customer customer;

	/**
	 * 
	 * @param gameListener
	 *            Reference object where referent important function to the game
	 *            logic is accessible
	 * @param gui
	 *            Reference object where reference important function to the game
	 *            GUI is accessible
	 * @param customer
	 *            The customer object to display
	 */
	public CustomerPanel(GameListener gameListener, GuiGame gui, Customer customer) {
		this.gameListener = gameListener;
		this.customer = customer;
		guiGame = gui;
	}

	/**
	 * This constructor does not call initComponents. Subclasses call it once their own fields are
	 * set.
	 */
	protected abstract void initComponents();

}
