package melneTo.player;

import melneTo.customer.City;
import melneTo.game.Game;
import melneTo.powerStation.Battery;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationType;

import java.util.List;

/**
 * A player performing on this client's computer (as server).
 * (the player is performing on the server)
 */
public class PhysicPlayer extends FullPlayer
{
	/**
	 * This is separate from the inherited battery field, which is the one the compute logic reads.
	 */
	public Battery owns;
	
	public Game communicationPhysicPlayer;
	
	public void askBuild(PowerStationType building){}
	
	public void quit(){}
	
	public void askChangeResearchBudget(int budget){}
	public void askEraseBuilding(PowerStation station){}
	public void askCitySetting(City city){}
	public void askQuitCity(City city){}
	public void askChangeMinimumStock(int qt){}
	public void askChangeMaximumStock(int qt){}
	public void askChangeSellPrice(NetworkDistantPlayer player,int price){}
	public void askChangeBuyPrice(NetworkDistantPlayer player,int price){}
	public void askChangeMaxSell(NetworkDistantPlayer player, int qt){}
	public void askChangeMaxBuy(NetworkDistantPlayer player,int qt){}
	
	
	/**
	 * Adds a single power station to the player: used by the game edition
	 * @param powerStation
	 */
	public void addPowerStation(PowerStation powerStation)
	{
		//TODO power station type creation
		powerStations.add(powerStation);
	}
	
	/**
	 * Returns the player's own list, so changes made by the caller change this player's stations.
	 */
	public List<PowerStation> getAllStations()
	{
		return powerStations;
	}

	@Override
	public void delete() {
		
	}
	
}
