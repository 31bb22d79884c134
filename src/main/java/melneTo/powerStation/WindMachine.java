package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

/**
 * Wind machines produce their energy from the wind.
 *
 */

public class WindMachine extends PowerStation {

	/**
	 * Default constructor
	 * @param server Server game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	public WindMachine(ServerGame server, int id, FullPlayer player, PowerStationType powerStationType)
	{
		// Starting values match the client constructor below; keep the two in step.
		super(server, id,player,powerStationType);
		name="Wind Machine";
		useRate=0;
		pollution=0;
		production=0;
	}
	
	/**
	 * Default constructor
	 * @param client Client game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	
	public WindMachine(ClientGame client, int id, FullPlayer player, PowerStationType powerStationType) {
		
		super(client, id,player,powerStationType);
		name="Wind Machine";
		useRate=0;
		pollution=0;
		production=0;
	}
	
	/**
	 * Compute the actual production of this machines. The wind is used too, as well as the fullProduction.
	 * <br>
	 * - Wind machines only produce energy at a full use rate.<br>
	 * - Wind machines do not produce any energy when the wind is at most 20.<br>
	 * - Wind machines do not produce any energy when the wind is 200 or higher.<br>
	 */
	public void computeProduction()
	{
		// Production needs a use rate of exactly 100 and wind strictly between 20 and 200. With
		// fullProduction 1000 and wind 100, the output is 500.
		if (this.useRate==100&&this.game.getWind()<200&&this.game.getWind()>20)
			this.production=fullProduction*this.game.getWind()/200;
		else this.production=0;
	}
	
	/**
	 *Compute the use price for this type of power station.
	 *The use depends on the basic frais of this power station.
	 */
	
	public void computeUsePrice() {
		// This writes into the shared type; the last machine computed sets the price for all
		// machines of this type.
		this.powerStationType.usePrice=this.useRate*this.powerStationType.basicUsePrice;
	}

	/**
	 * Compute the pollution of this machine.
	 * The pollution depends on the actual time which is passe from the last renovation.
	 * @see SolarPanel#computePollution()
	 */
	public void computePollution()
	{
		this.pollution=50*this.useRate/100*(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
	}
	
	/**
	 * Test if this machine finish to work. This method does not validate the server.
	 * The probability depends on the age and life-time of this machine.
	 * If it explodes, this station is deleted.
	 */
	protected void testDead() {
		double probability=(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
		boolean explose=(Math.random()<probability);
		if (explose)
			deleteStation("Oh ! God ! A wind machines group has exploded ! What a fucking day !!");
		
	}	
	/**
	 * Update this machine production. 
	 */
	@Override
	public int compute(int time) {
		// Production first, then pollution and price; only production is returned.
		this.computeProduction();
		this.computePollution();
		this.computeUsePrice();
		return this.production;
	}

}
