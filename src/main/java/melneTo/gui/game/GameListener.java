package melneTo.gui.game;

import melneTo.customer.Customer;
import melneTo.game.ClientGame;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;

import java.util.List;
import java.util.Vector;

/**
 * Cette interface fait le lien entre la logique de jeu et la visulisation de
 * celui-ci.</br> La visualisée peut donc accéder à des fonctions importantes de
 * la logique de jeu comme l'ajout d'une nouvelle centrale par exemple.
 * 
 */
public interface GameListener {
	
	/**
	 * quit game
	 */
	public void quitGame();
	
	/**
	 * Sends the given text as a chat message; ChatBoxPanel passes the current content of its input
	 * field.
	 */
	public void sendChatMessage(String message);

	/**
	 * Returns a list containing all the stations
	 * 
	 * @return A list containing all the stations
	 */
	public List<PowerStation> getAllStations();

	/**
	 * Return all station type available for this player
	 */
	public List<PowerStationType> getAllAvailablePowerStationType(int playerNum);

	/**
	 * Return all type available for this player
	 */
	public List<PowerStationGroup> getAllGroupsAvailable();

	/**
	 * Returns a vector containing all the customers
	 * 
	 * @return All the customers
	 */
	public Vector<Customer> getAllCustomers();

	/**
	 * 
	 * 
	 * @param toBuild
	 *            The station to build
	 * @param player
	 *            The player that builds the power station
	 */
	public void buildPowerStation(PowerStationGroup toBuild, int player);	

	/**
	 * Returns the client-side game this listener connects the interface to.
	 */
	public ClientGame getGame();
}
