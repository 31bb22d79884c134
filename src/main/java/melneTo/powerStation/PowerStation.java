package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

/**
 * Class for any power station.
 * All type of stations obtain information about the power station's use in this class.
 */

public abstract class PowerStation extends EnergyProviderBuilding{

	/**
	 * Name of this power station.
	 */
	protected String name;
	/**
	 * Use rate of this power station between 0 and 100%
	 */
	protected int useRate;
	/**
	 * Current quantity of pollution produced
	 */
	protected int pollution;
	/**
	 * Full production possible of this power station. 
	 */
	protected int fullProduction;
	/**
	 * Actual production of this power station
	 */
	protected int production;
	
	
	
	/**
	 * Default constructor
	 * @param game game server
	 * @param id Id of this power station in the network 
	 * @param player the player who owns this station
	 * @param powerStationType Real type of the power station
	 */
	public PowerStation(ServerGame game, int id, FullPlayer player, PowerStationType powerStationType) {
		super(game,id,player,powerStationType);
		
	}
	/**
	 * Default constructor
	 * @param game game client
	 * @param id Id of this building in the network
	 * @param player the player who owns this station
	 * @param powerStationType Real type of the building
	 */
	
	
	public PowerStation(ClientGame game, int id, FullPlayer player, PowerStationType powerStationType) {
		super(game,id,player,powerStationType);
		
	}
	
	/**
	 * 
	 * @return name of this power station.
	 */
	public String getName(){return this.name;}
	/**
	 * 
	 * @return actual use rate of this power station in % (between 0 and 100)
	 */
	public int getUseRate(){return this.useRate;}
	/**
	 * 
	 * @return actual pollution of this power station.
	 */
	public int getPollution(){return this.pollution;}
	/**
	 * 
	 * @return actual production of the power station.
	 */
	public int getProduction(){return this.production;}
	
	/**
	 * 
	 * @return figure of the production (without any reduction).
	 */
	public int getFullProduction(){return this.fullProduction;}
	
	/**
	 *
	 * @return true if the construction time of the power station is over
	 */
	public boolean isBuilt(){
		// The comparison is strict. A station started at time 10 with a constructionTime of 5
		// counts as built from time 16.
		if(this.game.getTime() - this.constructionDate > this.powerStationType.getConstructionTime())
			return true;
		
		else
			return false;
	}
	
	/**
	 * Set actual use rateto the designated value.
	 * @param r use rate of this power station
	 */
	public void setUseRate(int r){
		// Not range-checked here; callers are expected to keep the rate between 0 and 100.
		this.useRate=r;
	}
	
	/**
	 * set the name of this power station to the designated value.
	 * @param n name of this power station.
	 */
	public void setName(String n){
		this.name=n;
	}
	
	/**
	 * Send a demand of change to the server. The change concerns the use rate of the usine
	 * @param rate new use rate
	 */
	public void askChangeUseRate(int rate)
	{
		// Client-side request; clientGame is null on server-side instances.
		clientGame.powerStation_askChangeUseRate(id, rate);
	}
	
	/**
	 * Make a new computation of the price of the current renovation to do for this power station.
	 * @param time
	 */
	public void computeRenovationPrice(int time)
	{
		
	}
	
	/**
	 * Create a definition of this power station. This return can be used to send the station in the network.
	 * @return definition of a power station
	 */
	public String networkCreateDefinition(){return (id+"#"+this.powerStationType.getId()+"#"+this.name
												+"#"+this.useRate+"#"+this.pollution+"#"+this.fullProduction+"#"+this.production);
	}
	
	/**
	 * set id to a power station. Usefull to client
	 * @param id id of this station in the network
	 */
	public void setId(int id)
	{
		// Lets the client adopt the id assigned by the server.
		this.id=id;
	}
	
	/**
	 * 
	 * @return price of the current renovation for this powerStation
	 */
	public int getRenovationPrice()
	{
		return 0;
	}
	
	
	/**
	 * Update this station production. 
	 */
	@Override
	public abstract int compute(int time);
}
