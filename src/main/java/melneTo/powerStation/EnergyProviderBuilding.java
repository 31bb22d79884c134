package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.Game;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

/**
 * All type of buildings which produce energy have this class as ancestor.
 * @see PowerStation
 * @see Battery
 * @see NuclearStation
 * @see WindMachine
 * @see SolarPanel
 * @see CoalCentral
 * @see Weir
 *
 */
public abstract class EnergyProviderBuilding {

	/**
	 *  Date of the construction (start of the construction) of this station. 
	 *  It depends on the game time.
	 */
	protected int constructionDate;

	/**
	 *  Date of the last renovation of this station.
	 *  It depends on the game time. 
	 */
	protected int lastRenovationDate;
	
	/** 
	 * Server game code
	 */
	protected ServerGame serverGame=null;

	/**
	 * client game code
	 */
	protected ClientGame clientGame=null;
	
	/**
	 * Full version of the client or server code
	 */
	protected Game game;
	
	/**
	 * Player who own this station.
	 */
	protected FullPlayer player;
	
	/**
	 * Power Station type of this station
	 */
	protected PowerStationType powerStationType;

	/**
	 *  ID of this power station.
	 * This number is used by the network for client-server interactions.
	 */
	protected int id;
	
	/**
	 * Default constructor
	 * @param server game server
	 * @param id Id of this power station in the network 
	 * @param player the player who owns this station
	 * @param powerStationType Real type of the power station
	 */
	public EnergyProviderBuilding(ServerGame server,int id,FullPlayer player,PowerStationType powerStationType)
	{
		this.serverGame=server;
		// game must be set before define(), because define() reads game.getTime() for both dates.
		this.game=server;
		define(player,powerStationType);
		this.id=id;
	}
	
	/**
	 * Default constructor
	 * @param client game client
	 * @param id Id of this building in the network
	 * @param player the player who owns this station
	 * @param powerStationType Real type of the building
	 */
	public EnergyProviderBuilding(ClientGame client,int id,FullPlayer player,PowerStationType powerStationType)
	{
		this.clientGame=client;
		// As on the server side, game has to be assigned before define() reads the time.
		this.game=client;
		this.id=id;
		define(player,powerStationType);
	}
	
	/**
	 * This method contains common actions of both client and server costructors.
	 * @param player the player who owns this station
	 * @param powerStationType Real type of the building
	 */
	protected void define(FullPlayer player, PowerStationType powerStationType)
	{
		
		// Construction and renovation dates start equal, so age-based formulas begin at 0.
		this.constructionDate=game.getTime();
		this.lastRenovationDate=game.getTime();
		this.powerStationType=powerStationType;
		this.player=player;	
	}

	/**
	 *
	 * @param server server game code
	 */
	public void setServer(ServerGame server) {
		// Only one of serverGame and clientGame is kept non-null; game is not changed here.
		this.serverGame = server;
		this.clientGame = null;
	}

	/**
	 *
	 * @param client client game code
	 */
	public void setClient(ClientGame client){
		this.clientGame = client;
		this.serverGame = null;
	}

	/**
	 * 
	 * @return time of construction of this building
	 */
	public int getConstructionDate(){return constructionDate;}
	
	/**
	 * 
	 * @return time of the last renovation of this building.
	 */
	public int getLastRenovationDate(){return lastRenovationDate;}

	/**
	 * Replace the type of this building by the one of the given generation.
	 * @param generation 
	 */
	public void update(int generation)
	{
		// The type is replaced by whatever getNextPowerStation returns for this generation.
		this.powerStationType = this.powerStationType.getNextPowerStation(generation);
	}

	/**
	 * Send a demand of update to the server
	 * @param generation 
	 */
	public void askUpdate(int generation) {

		// Only valid on a client-side instance; clientGame is null when the building was created
		// with a ServerGame.
		this.clientGame.powerStation_askUpdate(this.id, generation);
	}

	
	/**
	 * Send a restore demand to the server.
	 */
	public void askRestore()
	{
		// Client-side only, like askUpdate; the server applies the change through restore().
		clientGame.powerStation_askRestore(id);
	}
	/**
	 * Restore this building. Modify by this the renovation date
	 */
	public void restore(){
		// Resetting this date brings the age used by pollution and failure tests back to 0.
		this.lastRenovationDate = this.game.getTime();
	}

	/**
	 * Delete this intance in the game, in the list of power stations or buildings simple list.
	 * @param message Message to send to the player who own that building.
	 */
	public void deleteStation(String message)
	{
		// The owner is told before the station is removed from their list by id.
		player.newMessage(message);
		player.deleteStation(id);
	}
	
	/**
	 * 
	 * @return id of this power station.
	 */
	public int getId(){
		return id;
	}
	
	/**
	 * 
	 * @return total lifetime of this building (of this power station type).
	 */
	public int getLifeTime(){return this.powerStationType.getLifeTime();}
	
	/**
	 * 
	 * @return Generation of this power station (importance compared to other power stations).
	 */
	public int getGeneration(){return this.powerStationType.getGeneration();}
	
	
	/**
	 * Compute this building's production. 
	 */
	public abstract int compute(int time);
	
	/**
	 * 
	 * @return Price of use of this building.
	 */
	public int getUsePrice()
	{
		// Base value; the per-type price lives in PowerStationType.usePrice.
		return 0;
	}
	
}
