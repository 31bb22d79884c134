package melneTo.player;

import melneTo.Exchange;
import melneTo.customer.City;
import melneTo.customer.Customer;
import melneTo.powerStation.Battery;
import melneTo.powerStation.PowerStation;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A PhysicPlayer or a NetworkServerPlayer
 * 
 * Abstract class beetween Player and the others.
 */
public abstract class FullPlayer extends Player
{
	//the informations shared with others:
	protected int money;
	
	//his power stations
	protected List<PowerStation> powerStations = new LinkedList<PowerStation>();	
	/**
	 * Parallel to powerStationGeneration: entry i there is the latest generation unlocked for the
	 * group at entry i here.
	 */
	protected List<PowerStationGroup> powerStationGroups=new LinkedList<PowerStationGroup>();
	protected List<Integer> powerStationGeneration = new LinkedList<Integer>();
	
	//his field of investigation
	protected int researchBudget;
	
	//his battery
	protected Battery battery = null;

	//exchanges
	protected List<Exchange> myExchanges = new LinkedList<Exchange>();
	
	//settings
	protected int maximumStock, minimumStock;
	
	@Override
	public abstract void delete();
	
	
	/**
	 * building a given station.
	 * @param building
	 */
	public void build(PowerStationType building)
	{
		
	}
	
	/**
	 * returns the client's money  
	 * @return the client's money.
	 */
	public int getMoney()
	{
		return 0;	
	}
	
	public void changeMoney()
	{
		
	}

	public void setResearchBudget(int budget){}
	public void eraseBuilding(PowerStation station){}
	public int getTotalPollution(){return 0;}
	public int getEcology(){return 10;}
	
	public void citySetting(City city)
	{
	}

	public void quitCity(City city)
	{
	}
	public void setMinimumStock(int qt)
	{
		
	}
	public void setMaximumStock(int qt)
	{
		
	}
	
	public int getResearchBudget()
	{
	return 0;	}
	public void askChangeClientPrice(Customer cust, int price){}
	public void newMessage(String Message){}
	
	
	/**
	 * @param stationId the station id 
	 */
	public void deleteStation(int stationId)
	{
		
	}
	
	
	/**
	 * adds the construction of power station. 
	 * This PowerStation type is described through a list of power generations
	 * @param psg
	 * @param generation
	 */
	public void addPowerStationGroup(PowerStationGroup psg, int generation)
	{
		// Both lists are appended together so the group and its generation stay at the same index.
		powerStationGroups.add(psg);
		powerStationGeneration.add(generation);
	}


	/**
	 * Gets the powerstation available (every generation up to the latest generation available)
	 * @param groupId
	 * @return the available power station types of the group
	 */
	public List<PowerStationType> getAllAvailablePowerStationType(int groupId)
	{
		// Lists generations 1 to gen inclusive of the first group with this id. For example, gen 3
		// gives generations 1, 2 and 3. An unknown id or a gen of 0 gives an empty list.
		List<PowerStationType> list=new LinkedList<PowerStationType>();
		int gen;
		PowerStationGroup psg;
		Iterator<PowerStationGroup> it=powerStationGroups.iterator();
		Iterator<Integer> jt=powerStationGeneration.iterator();
		while(it.hasNext() && jt.hasNext())
		{
			psg=it.next();
			gen=jt.next();
			if(psg.getId()==groupId)
			{
				for(int i=1; i<=gen; i++)
				{
					list.add(psg.getGeneration(i));
				}
				return list;
			}
		}
		return list;
	}
	
	
	
	/**
	 * @return the power station groups of the player
	 */
	public List<PowerStationGroup> getAllAvailablePowerStationGroup(){

		// Returns the player's own list, so changes made by the caller change the player's groups.
		return powerStationGroups; //TODO need investigation in order to  not return all the powerstations available.
	}
}
