package melneTo.powerStation;

import melneTo.game.ClientGame;
import melneTo.game.Season;
import melneTo.game.ServerGame;
import melneTo.player.FullPlayer;

public class CoalCentral extends PowerStation {

	/**
	 * Default constructor
	 * @param server Server game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	public CoalCentral(ServerGame server, int id, FullPlayer player,PowerStationType powerStationType) {
		// Starting values match the client constructor below; keep the two in step.
		super(server, id,player,powerStationType);
		name="Coal central";
		useRate=0;
		pollution=350;
		production=0;
	}
	
	/**
	 * Default constructor
	 * @param client Client game code
	 * @param id id of the building in the network
	 * @param player Player who own this building
	 * @param powerStationType Type of the building
	 */
	
	public CoalCentral(ClientGame client, int id, FullPlayer player,PowerStationType powerStationType) {
		
		super(client, id,player,powerStationType);
		name="Coal central";
		useRate=0;
		pollution=350;
		production=0;
	}
	
	/**
	 * Compute the pollution of this central.
	 * The pollution is linked to the central's age, use rate and generation.
	 */
	public void computePollution() {
		this.pollution=(int)(500+500*((5*this.useRate/100+(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime()+35*this.getGeneration())/9));
	}
	
	/**
	 * Compute the actual production of this central.
	 * The production is linked to the current use rate of this central and the current season.
	 */
	public void computeProduction() {
		
		// Winter divides by 120 instead of 100, so output drops by about a sixth. With useRate 60
		// and fullProduction 1000, that is 500 in winter and 600 otherwise.
		if (this.game.getSeason()==Season.WINTER)
			this.production=this.useRate*this.fullProduction/120;
		else 
			this.production = this.useRate * this.fullProduction / 100;
	}
	
/**
 * Set the total production of this central. 
 * Not used.
 */
	public void setFullProduction()
	{
		
	}
	
	/**
	 * Compute the price of this central to use a machine. 
	 * The price depends on the use rate and the actual basic-production-price.
	 */
	public void computeUsePrice()
	{
		// This writes into the shared type, so the last station of this type to be computed sets
		// the price for all of them. With useRate 50 and basicUsePrice 4, the price is 200.
		this.powerStationType.usePrice=this.useRate*this.powerStationType.basicUsePrice;
	}
	
	/**
	 * Test if this central finish to work. This method does not validate the server.
	 * The probability depends on the age and life-time of this central.
	 * If it explodes, this station is deleted.
	 * 
	 */

	protected void testDead() {
		double probability=(double)(this.game.getTime()-this.lastRenovationDate)/this.getLifeTime();
		boolean explose=(Math.random()<probability);
		if (explose)
			deleteStation("Oh my God ! A solar pannel has explosed ! What a fucking day !!");

	}
	
	/**
	 * Update this central production. 
	 */
	
	@Override
	public int compute(int time) {
		// Production is computed before pollution and price, and only production is returned.
		// Pollution and price are read later through their getters and the type.
		this.computeProduction();
		this.computePollution();
		this.computeUsePrice();
		return this.production;
	}

}
