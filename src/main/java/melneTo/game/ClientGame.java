/*
 * Client-side copy of one game's state: it stores the power-station types, power-station groups
 * and customers it is given, each at the vector index equal to its id, and keeps the player count,
 * date, time, weather and wind as set by callers. Power-station requests are not applied locally;
 * each becomes a '#'-separated text sent through the client's sendMessage. compute and run are
 * empty, so this Game thread has no loop of its own.
 */
package melneTo.game;

import melneTo.client.Client;
import melneTo.customer.City;
import melneTo.customer.Customer;
import melneTo.powerStation.PowerStationGroup;
import melneTo.powerStation.PowerStationListener;
import melneTo.powerStation.PowerStationType;

import java.util.Vector;

public class ClientGame extends Game implements PowerStationListener {
	protected Vector<PowerStationType> powerStationTypes = new Vector<PowerStationType>();
	protected Vector<PowerStationGroup> powerStationGroups = new Vector<PowerStationGroup>();
	/**
	 * Hides Game's customers field, so addCustomer, getAllCustomers, isCustomerCity and getCity
	 * all work on this vector and not the inherited one.
	 */
	protected Vector<Customer> customers = new Vector<Customer>();
	
	protected Client client;

	public ClientGame(Client client, int gameId, String gameName, int scriptId, int startMoney, int nbMaxPlayer, int nbPlayer)
	{
		super(gameId,gameName, scriptId, startMoney, nbMaxPlayer);
		this.client = client;
		this.nbPlayer = nbPlayer;
	}

	@Override
	public void compute() {
	}

	@Override
	public void run() {
	}
	
	/**
	 * The request text carries the station id and generation, e.g. station 4 at generation 2 sends
	 * "powerStation#update#4#2".
	 */
	public void powerStation_askUpdate(int powerStationId, int generation)
	{
		client.sendMessage("powerStation#update#"+powerStationId+"#"+generation);
	}
	
	public void powerStation_askRestore(int powerStationId)
	{
		client.sendMessage("powerStation#Restore#"+powerStationId);
	}
	
	public void powerStation_askChangeUseRate(int powerStationId, int useRate)
	{
		client.sendMessage("powerStation#changeUseRate#"+powerStationId+"#"+useRate);
	}
	
	public void powerStation_askDelete(int powerStationId)
	{
		client.sendMessage("powerStation#delete#"+powerStationId);
	}
	
	public void powerStation_askBuild(int playerId, int powerStationTypeId)
	{
	}
	
	public void looseOnePlayer(int playerId) {
		nbPlayer--;
		
	}

	public void newPlayer(int playerId, String playerName)
	{
		nbPlayer++;
	}

	@Override
	public void addPowerStationType(PowerStationType pst) {
		// An id below the current size replaces that slot; any other id is inserted at that index.
		// Vector.add(index, e) throws when the index is past the end, so ids must come in without
		// gaps: with 3 types stored, id 3 appends and id 5 throws.
		if(pst.getId() < powerStationTypes.size())
		{
			powerStationTypes.setElementAt(pst, pst.getId());
		}
		else
		{
			powerStationTypes.add(pst.getId(), pst);
		}
	}

	public void addPowerStationGroup(PowerStationGroup psg) {
		if(psg.getId() < powerStationGroups.size())
		{
			powerStationGroups.setElementAt(psg, psg.getId());
		}
		else
		{
			powerStationGroups.add(psg.getId(), psg);
		}
	}

	/**
	 * elementAt throws for an id outside 0 to size-1 and returns null for a slot holding null.
	 */
	public PowerStationGroup getPowerStationGroupFromId(int id) {
		return powerStationGroups.elementAt(id);
	}
	
	public PowerStationType getPowerStationTypeFromId(int id) {
		return powerStationTypes.elementAt(id);
	}

	public void addCustomer(Customer cust)
	{
		if(cust.getId() >= customers.size())
		{
			customers.add(cust.getId(),cust);
		}
		// already known: replace the customer at its id position
		else
		{
			customers.set(cust.getId(), cust);
		}
	}

	public Vector<Customer> getAllCustomers() {
		return customers;
	}

	
	/**
	 * Returns false instead of throwing for a negative id, an id past the end or a null slot,
	 * which lets getCity return null for any of these.
	 */
	public boolean isCustomerCity(int id) {
		if(id >= 0 && id < customers.size() && customers.elementAt(id) != null && customers.elementAt(id).isCity())
			return true;
		else
			return false;
	}
	
	public City getCity(int id)
	{
		if(isCustomerCity(id))
		{
			return customers.elementAt(id).getCity();
		}
		return null;
	}

	/**
	 * Overwrites the date fields inherited from Game with the given values without checking them.
	 */
	public void changeDate(int day, Season season, int year)
	{
		this.day = day;
		this.season = season;
		this.year = year;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setWeather(int weather) {
		this.weather = weather;
	}

	public void setWind(int wind) {
		this.wind = wind;
	}
}
